/*
 * Gives typed access to the seven views of the dailog_route_new_push_order layout: a LinearLayout
 * root, five TextViews and the llConfirm LinearLayout. inflate creates the layout detached,
 * optionally adds it to a parent, and then calls bind, which checks the six child IDs in order and
 * stops with the name of the first one it cannot find. Every field is therefore non-null once an
 * instance exists.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briletia.car.driver.gallenex.R;

/**
 * View binding of R.layout.dailog_route_new_push_order, written by hand.
 */
public final class PushOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPassengerReplay;

  @NonNull
  public final TextView tvOriginReplay;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * succeeded.
   */
  private PushOrderBinding(@NonNull LinearLayout root, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull TextView tvPassengerReplay, @NonNull TextView tvOriginReplay, @NonNull LinearLayout llConfirm, @NonNull TextView tvConfirm) {
    this.root = root;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.tvPassengerReplay = tvPassengerReplay;
    this.tvOriginReplay = tvOriginReplay;
    this.llConfirm = llConfirm;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PushOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than parent, which bind needs; the
    // optional addView below attaches it, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dailog_route_new_push_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushOrderBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the exception after a break names exactly the view that
    // was absent.
    int id;
    missingId: {
      // Looked up first, so a view that carries none of these IDs is reported as missing tv_title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // findChildViewById takes its type from this assignment, so a non-TextView under tv_content
      // throws ClassCastException rather than the NullPointerException below.
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_passenger_replay;
      TextView tvPassengerReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerReplay == null) {
        break missingId;
      }

      id = R.id.tv_origin_replay;
      TextView tvOriginReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginReplay == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      LinearLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      // Looked up last; tv_confirm is reported missing only when all five earlier IDs were found.
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new PushOrderBinding((LinearLayout) rootView, tvTitle, tvContent, tvPassengerReplay, tvOriginReplay, llConfirm, tvConfirm);
    }
    // getResourceName returns the package:id/name form, so a layout lacking only ll_confirm gives
    // a message ending in id/ll_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
