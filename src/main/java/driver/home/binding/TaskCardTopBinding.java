/*
 * Binds item_task_card_top, whose LinearLayout root holds two TextViews and two ImageViews that
 * must all be present. inflate turns the resource into a view tree and passes it to bind. Callers
 * that already hold a tree can call bind directly. bind checks the children in a fixed order and
 * builds the holder only if none is missing; otherwise it throws with the resource name of the
 * first missing child.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class TaskCardTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView keyTaskDeadline;

  @NonNull
  public final ImageView keyTaskIcon;

  @NonNull
  public final ImageView keyTaskMore;

  @NonNull
  public final TextView keyTaskTitle;

  public TaskCardTopBinding(@NonNull LinearLayout rootView, @NonNull TextView keyTaskDeadline,
      @NonNull ImageView keyTaskIcon, @NonNull ImageView keyTaskMore,
      @NonNull TextView keyTaskTitle) {
    this.rootView = rootView;
    this.keyTaskDeadline = keyTaskDeadline;
    this.keyTaskIcon = keyTaskIcon;
    this.keyTaskMore = keyTaskMore;
    this.keyTaskTitle = keyTaskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskCardTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskCardTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so a non-null parent only provides layout parameters; attaching happens in
    // the addView step, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_task_card_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskCardTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are tried in the order deadline, icon, more, title; if icon and title are both absent,
      // the error names key_task_icon.
      id = R.id.key_task_deadline;
      TextView keyTaskDeadline = ViewBindings.findChildViewById(rootView, id);
      if (keyTaskDeadline == null) {
        break missingId;
      }

      id = R.id.key_task_icon;
      ImageView keyTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (keyTaskIcon == null) {
        break missingId;
      }

      id = R.id.key_task_more;
      ImageView keyTaskMore = ViewBindings.findChildViewById(rootView, id);
      if (keyTaskMore == null) {
        break missingId;
      }

      id = R.id.key_task_title;
      TextView keyTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (keyTaskTitle == null) {
        break missingId;
      }

      // The root is cast last, after every child is found, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new TaskCardTopBinding((LinearLayout) rootView, keyTaskDeadline, keyTaskIcon,
          keyTaskMore, keyTaskTitle);
    }
    // getResourceName turns the numeric id into package:id/name form for the message, for example
    // a name ending in id/key_task_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
