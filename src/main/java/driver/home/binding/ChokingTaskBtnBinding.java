/*
 * Gives typed access to a button and a title text inside an inflated layout, so callers hold
 * direct references instead of searching the view tree each time. Both inflate overloads create
 * the view tree and then pass its root to bind, which resolves every child and builds the object;
 * bind also accepts a root inflated elsewhere. The instance only stores these references.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class ChokingTaskBtnBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView actionTitle;

  public ChokingTaskBtnBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull TextView actionTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionTitle = actionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChokingTaskBtnBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.task_choking_tips_btn;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.task_choking_tips_btn_title;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout; another root type fails here with
      // ClassCastException, not with the missing-view message.
      return new ChokingTaskBtnBinding((LinearLayout) rootView, actionButton, actionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChokingTaskBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChokingTaskBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call so the inflater returns the new root, which bind needs; a given
    // parent still supplies layout params, and attaching is done separately by addView.
    View root = inflater.inflate(R.layout.view_type_choking_driver_task_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
