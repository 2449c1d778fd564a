/*
 * Binds the R.layout.view_type_novice_driver_task layout, with a LinearLayout root, to three
 * TextViews and one ImageView. inflate builds the tree and passes its root to bind. bind checks
 * four ids in a fixed order and either constructs the binding or throws, naming the first absent
 * id.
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

public final class NoviceDriverTaskBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView keyTaskDeadline;

  /**
   * Filled from the id key_task_more, so renaming that id in the XML requires changing the lookup
   * in bind.
   */
  @NonNull
  public final ImageView keyTaskMoreIcon;

  @NonNull
  public final TextView keyTaskTitle;

  @NonNull
  public final TextView taskNoviceHighReward;

  public NoviceDriverTaskBinding(@NonNull LinearLayout rootView,
      @NonNull TextView keyTaskDeadline, @NonNull ImageView keyTaskMoreIcon,
      @NonNull TextView keyTaskTitle, @NonNull TextView taskNoviceHighReward) {
    this.rootView = rootView;
    this.keyTaskDeadline = keyTaskDeadline;
    this.keyTaskMoreIcon = keyTaskMoreIcon;
    this.keyTaskTitle = keyTaskTitle;
    this.taskNoviceHighReward = taskNoviceHighReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceDriverTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceDriverTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's root; the manual addView
    // below attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_type_novice_driver_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceDriverTaskBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Example: a layout missing key_task_title passes the first two lookups and breaks on the
    // third, and the message names key_task_title; task_novice_high_reward is never searched.
    missingId: {
      id = R.id.key_task_deadline;
      TextView keyTaskDeadline = ViewBindings.findChildViewById(rootView, id);
      if (keyTaskDeadline == null) {
        break missingId;
      }

      id = R.id.key_task_more;
      ImageView keyTaskMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (keyTaskMoreIcon == null) {
        break missingId;
      }

      id = R.id.key_task_title;
      TextView keyTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (keyTaskTitle == null) {
        break missingId;
      }

      id = R.id.task_novice_high_reward;
      TextView taskNoviceHighReward = ViewBindings.findChildViewById(rootView, id);
      if (taskNoviceHighReward == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout throws ClassCastException if the bound view is of
      // another type, even after all four lookups succeeded.
      return new NoviceDriverTaskBinding((LinearLayout) rootView, keyTaskDeadline, keyTaskMoreIcon,
          keyTaskTitle, taskNoviceHighReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
