/*
 * Binds the work-on verify screen's layout: a HeadView and a RecyclerView for the task list under
 * a RelativeLayout root. inflate creates the layout and optionally attaches it. bind then finds
 * head_view and task_list in that order, throwing with the missing id's name if either is absent.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;
import com.briletia.lib.view.HeadView;

public final class WorkOnVerifyBinding implements ViewBinding {
  /**
   * Cast from the bound view in bind, so the layout root must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final HeadView headView;

  /**
   * Found under R.id.task_list. The binding only exposes the RecyclerView; its adapter and layout
   * manager are not set here.
   */
  @NonNull
  public final RecyclerView taskListView;

  public WorkOnVerifyBinding(@NonNull RelativeLayout rootView, @NonNull HeadView headView,
      @NonNull RecyclerView taskListView) {
    this.rootView = rootView;
    this.headView = headView;
    this.taskListView = taskListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkOnVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkOnVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from the parent. The
    // explicit addView below then attaches it once, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_work_on_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkOnVerifyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.task_list;
      RecyclerView taskListView = ViewBindings.findChildViewById(rootView, id);
      if (taskListView == null) {
        break missingId;
      }

      return new WorkOnVerifyBinding((RelativeLayout) rootView, headView, taskListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
