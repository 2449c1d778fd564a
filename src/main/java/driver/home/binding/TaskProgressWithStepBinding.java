/*
 * Binds the view_task_progrss_with_step layout, a LinearLayout root holding an AnglePopView and a
 * StepProgressView, and exposes both children as final fields. Both inflate overloads funnel into
 * bind, which looks the children up by ID. If a child is absent, bind fails at once with that
 * child's resource name, so a layout edit that drops or renames a child shows up at bind time
 * rather than later.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.widget.task.AnglePopView;
import com.briletia.car.driver.home.widget.task.StepProgressView;

public final class TaskProgressWithStepBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AnglePopView popView;

  @NonNull
  public final StepProgressView progress;

  public TaskProgressWithStepBinding(@NonNull LinearLayout rootView, @NonNull AnglePopView popView,
      @NonNull StepProgressView progress) {
    this.rootView = rootView;
    this.popView = popView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskProgressWithStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskProgressWithStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps the parent's layout params; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_task_progrss_with_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskProgressWithStepBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being looked up, so breaking out of this block leaves the
    // missing one in it. pop_view is checked before progress, so if both are absent the message
    // names pop_view.
    missingId: {
      id = R.id.pop_view;
      AnglePopView popView = ViewBindings.findChildViewById(rootView, id);
      if (popView == null) {
        break missingId;
      }

      id = R.id.progress;
      StepProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new TaskProgressWithStepBinding((LinearLayout) rootView, popView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
