/*
 * Holds typed references to the views of the dlg_driver_task_list layout. inflate builds the
 * layout detached, attaches it on request, and hands its root to bind, which looks up each
 * required child by ID and stops at the first one that is absent. getRoot returns the LinearLayout
 * root so callers can attach or show it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.briletia.car.driver.home.R;

/**
 * Binds dlg_driver_task_list.
 */
public final class DlgDriverTaskListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlCloseDialog;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout clNoData;

  private DlgDriverTaskListBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlCloseDialog, @NonNull LinearLayout llContent, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout clNoData) {
    this.rootView = rootView;
    this.rlCloseDialog = rlCloseDialog;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.clNoData = clNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgDriverTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgDriverTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, because the inflater then returns
    // the layout's own root rather than parent, and bind needs that root; parent still supplies
    // layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_driver_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgDriverTaskListBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the view that came back null.
    int id;
    missingId: {
      id = R.id.rl_close_dialog;
      RelativeLayout rlCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseDialog == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The assignment fixes the expected class, so a view of another class under recycler_view
      // throws ClassCastException here instead of the NullPointerException below.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.cl_no_data;
      ConstraintLayout clNoData = ViewBindings.findChildViewById(rootView, id);
      if (clNoData == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the inflated root to be a
      // LinearLayout.
      return new DlgDriverTaskListBinding((LinearLayout) rootView, rlCloseDialog, llContent, recyclerView, clNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
