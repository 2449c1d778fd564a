/*
 * Gives the cancel-relay-order dialog typed access to its close image, two text views and two
 * buttons. Either inflate overload hands the inflated view to bind. bind checks the five required
 * ids in order and fails on the first one that is absent; the root itself becomes the public root
 * field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briletia.car.driver.gallenex.R;

/**
 * View binding of R.layout.dialog_cancel_relay_order, written by hand.
 */
public final class DialogCancelRelayOrderBinding implements ViewBinding {
  /**
   * Public and also returned unchanged by getRoot; it is the view handed to bind.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvShowName;

  @NonNull
  public final TextView tvOriginAddress;

  @NonNull
  public final Button btnFreeCancel;

  @NonNull
  public final Button btnReject;

  private DialogCancelRelayOrderBinding(@NonNull LinearLayout root, @NonNull ImageView btnClose, @NonNull TextView tvShowName, @NonNull TextView tvOriginAddress, @NonNull Button btnFreeCancel, @NonNull Button btnReject) {
    this.root = root;
    this.btnClose = btnClose;
    this.tvShowName = tvShowName;
    this.tvOriginAddress = tvOriginAddress;
    this.btnFreeCancel = btnFreeCancel;
    this.btnReject = btnReject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCancelRelayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelRelayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching is done by addView below when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cancel_relay_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelRelayOrderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error below reports the first missing view.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_show_name;
      TextView tvShowName = ViewBindings.findChildViewById(rootView, id);
      if (tvShowName == null) {
        break missingId;
      }

      id = R.id.tv_origin_address;
      TextView tvOriginAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginAddress == null) {
        break missingId;
      }

      id = R.id.btn_free_cancel;
      Button btnFreeCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeCancel == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      // Runs only if all five lookups returned non-null; the cast fails with ClassCastException if
      // the dialog's root is not a LinearLayout.
      return new DialogCancelRelayOrderBinding((LinearLayout) rootView, btnClose, tvShowName, tvOriginAddress, btnFreeCancel, btnReject);
    }
    // Turns the failing id into its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
