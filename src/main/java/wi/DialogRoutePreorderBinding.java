/*
 * Holds the views of the dailog_route_preoder_layout resource: a LinearLayout root, a
 * RelativeLayout, a LinearLayout, a RecyclerView and a TextView. inflate creates the layout
 * unattached, optionally adds it to the parent and passes it to bind. bind finds the four children
 * by id in order, and the first one missing stops the search and is named in a
 * NullPointerException.
 */
package wi;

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
 * View binding of R.layout.dailog_route_preoder_layout, written by hand.
 */
public final class DialogRoutePreorderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RelativeLayout rlCloseDialog;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView clNoData;

  private DialogRoutePreorderBinding(@NonNull LinearLayout root, @NonNull RelativeLayout rlCloseDialog, @NonNull LinearLayout llContent, @NonNull RecyclerView recyclerView, @NonNull TextView clNoData) {
    this.root = root;
    this.rlCloseDialog = rlCloseDialog;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.clNoData = clNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRoutePreorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoutePreorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params. Attaching
    // is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dailog_route_preoder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoutePreorderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so after a break it names the missing view. If
    // ll_content and recycler_view are both absent, only ll_content is reported because it is
    // checked first.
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
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.cl_no_data;
      // The lookup result is cast to TextView on assignment, so a view of another type under
      // cl_no_data throws ClassCastException instead of reaching the missing-id message.
      TextView clNoData = ViewBindings.findChildViewById(rootView, id);
      if (clNoData == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogRoutePreorderBinding((LinearLayout) rootView, rlCloseDialog, llContent, recyclerView, clNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
