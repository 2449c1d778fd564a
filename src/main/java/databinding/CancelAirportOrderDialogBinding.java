/*
 * Binds the airport order cancel dialog's layout: a hint text, a rule text, and left and right
 * texts. inflate creates the view unattached, optionally attaches it, and calls bind. bind looks
 * up the four TextViews in a fixed order and builds the binding only when all are found. Unlike
 * the other bindings, the root view is a public field here as well as being returned by getRoot.
 */
package databinding;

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
 * View binding of R.layout.dialog_cancel_airport_order, written by hand.
 */
public final class CancelAirportOrderDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  private CancelAirportOrderDialogBinding(@NonNull LinearLayout root, @NonNull TextView tvHint, @NonNull TextView tvRule, @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.root = root;
    this.tvHint = tvHint;
    this.tvRule = tvRule;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CancelAirportOrderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the dialog root's layout_ attributes give no layout params, which suits a
    // view that the dialog sets as its content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelAirportOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the dialog's own root. A true attachToParent with a null parent
    // throws when the view is added.
    View root = inflater.inflate(R.layout.dialog_cancel_airport_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelAirportOrderDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run hint, rule, left, right. The first one missing leaves the block with id set to
    // that view.
    missingId: {
      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type throws here.
      return new CancelAirportOrderDialogBinding((LinearLayout) rootView, tvHint, tvRule, tvLeft, tvRight);
    }
    // The message carries the missing view's resource name, for example its package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
