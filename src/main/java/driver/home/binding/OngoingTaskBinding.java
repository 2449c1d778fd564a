/*
 * Binds fragment_main_home_ongoing_task, a RelativeLayout root with two required children, a
 * LinearLayout and a RecyclerView. inflate builds the tree and passes it to bind. bind can also
 * take a tree inflated elsewhere. container and rootView end up as the same object.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class OngoingTaskBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Not looked up by id: bind sets it to the root cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout llTaskMore;

  @NonNull
  public final RecyclerView taskRecyclerView;

  public OngoingTaskBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull LinearLayout llTaskMore, @NonNull RecyclerView taskRecyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.llTaskMore = llTaskMore;
    this.taskRecyclerView = taskRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OngoingTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OngoingTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself; only the addView below attaches it, and
    // that step requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_main_home_ongoing_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OngoingTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any id is assigned, so a root of the wrong type fails with
      // ClassCastException before any child lookup. No break can happen before the first
      // assignment, so id needs no value yet.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.ll_task_more;
      LinearLayout llTaskMore = ViewBindings.findChildViewById(rootView, id);
      if (llTaskMore == null) {
        break missingId;
      }

      id = R.id.task_recycler_view;
      RecyclerView taskRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (taskRecyclerView == null) {
        break missingId;
      }

      return new OngoingTaskBinding((RelativeLayout) rootView, container, llTaskMore,
          taskRecyclerView);
    }
    // Reports whichever of ll_task_more or task_recycler_view was missing first, checked in that
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
