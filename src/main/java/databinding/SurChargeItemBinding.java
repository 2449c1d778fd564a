/*
 * Binds one surcharge row: a LinearLayout holding a fee-name text, a fee text and an EditText for
 * the amount. inflate creates the row and bind collects the three children by id. If any is
 * missing, bind throws a NullPointerException with that id's resource name, so a returned binding
 * always has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briletia.car.driver.gallenex.R;

/**
 * View binding of R.layout.sur_charge_item, written by hand.
 */
public final class SurChargeItemBinding implements ViewBinding {
  /**
   * The row's root, also returned by getRoot.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvFeeName;

  @NonNull
  public final TextView tvFee;

  /**
   * The amount is typed into this field. tvFee is a separate view, and both must exist for bind to
   * succeed.
   */
  @NonNull
  public final EditText etFee;

  private SurChargeItemBinding(@NonNull LinearLayout root, @NonNull TextView tvFeeName, @NonNull TextView tvFee, @NonNull EditText etFee) {
    this.root = root;
    this.tvFeeName = tvFeeName;
    this.tvFee = tvFee;
    this.etFee = etFee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SurChargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurChargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params; attaching is left to the flag check so
    // the returned root is always the row itself.
    View root = inflater.inflate(R.layout.sur_charge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurChargeItemBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order, and the first null ends the block with id set to that
    // child's id.
    missingId: {
      id = R.id.tv_fee_name;
      TextView tvFeeName = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeName == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.et_fee;
      EditText etFee = ViewBindings.findChildViewById(rootView, id);
      if (etFee == null) {
        break missingId;
      }

      // Built only after all three children are found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new SurChargeItemBinding((LinearLayout) rootView, tvFeeName, tvFee, etFee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
