/*
 * Wraps the dailog_route_one_report_layout view tree: a LinearLayout root, the rlCloseDialog
 * RelativeLayout, a RecyclerView and two TextViews. inflate creates the tree without attaching it,
 * adds it to a parent on request, and passes the root to bind, which checks the four required IDs
 * in order and fails on the first absent one.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briletia.car.driver.gallenex.R;

/**
 * View binding of R.layout.dailog_route_one_report_layout, written by hand.
 */
public final class OneReportBinding implements ViewBinding {
  /**
   * Public, and the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RelativeLayout rlCloseDialog;

  /**
   * Shows nothing until a caller gives it an adapter and a layout manager; this binding sets
   * neither.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancelOnereport;

  @NonNull
  public final TextView tvConfirmOnereport;

  private OneReportBinding(@NonNull LinearLayout root, @NonNull RelativeLayout rlCloseDialog, @NonNull RecyclerView recyclerView, @NonNull TextView tvCancelOnereport, @NonNull TextView tvConfirmOnereport) {
    this.root = root;
    this.rlCloseDialog = rlCloseDialog;
    this.recyclerView = recyclerView;
    this.tvCancelOnereport = tvCancelOnereport;
    this.tvConfirmOnereport = tvConfirmOnereport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static OneReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false here so the call returns the layout root itself; the addView
    // below does the attaching, and needs a non-null parent.
    View root = inflater.inflate(R.layout.dailog_route_one_report_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneReportBinding bind(@NonNull View rootView) {
    // Records the ID under test, so the exception names the first missing view rather than the
    // last one checked.
    int id;
    missingId: {
      id = R.id.rl_close_dialog;
      RelativeLayout rlCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseDialog == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // A view of another class under recycler_view throws ClassCastException on this assignment,
      // not the NullPointerException at the end.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel_onereport;
      TextView tvCancelOnereport = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelOnereport == null) {
        break missingId;
      }

      id = R.id.tv_confirm_onereport;
      TextView tvConfirmOnereport = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmOnereport == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; a different root type throws
      // ClassCastException.
      return new OneReportBinding((LinearLayout) rootView, rlCloseDialog, recyclerView, tvCancelOnereport, tvConfirmOnereport);
    }
    // getResourceName gives the full package:id/name form, so a layout lacking only
    // tv_confirm_onereport yields a message ending in id/tv_confirm_onereport.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
