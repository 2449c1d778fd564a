/*
 * Binds the R.layout.view_charge_coupon layout, whose root is a ConstraintLayout, to one Guideline
 * and four TextView fields. inflate creates the tree and hands its root to bind. bind checks the
 * five ids in order and either builds the binding or throws, naming the first missing id. The same
 * flow applies when bind is called on a tree inflated elsewhere.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class ChargeCouponBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Guideline is a layout helper that is not drawn, yet bind still requires it, so removing it
   * from the XML breaks binding even though nothing visible changes.
   */
  @NonNull
  public final Guideline lineMid;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final TextView tvCouponNumber;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvCouponValidTimeDesc;

  public ChargeCouponBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline lineMid,
      @NonNull TextView tvCouponDesc, @NonNull TextView tvCouponNumber,
      @NonNull TextView tvCouponTitle, @NonNull TextView tvCouponValidTimeDesc) {
    this.rootView = rootView;
    this.lineMid = lineMid;
    this.tvCouponDesc = tvCouponDesc;
    this.tvCouponNumber = tvCouponNumber;
    this.tvCouponTitle = tvCouponTitle;
    this.tvCouponValidTimeDesc = tvCouponValidTimeDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned binding rooted at the coupon layout,
    // never at parent; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.view_charge_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeCouponBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups break here at the first null; for example, a layout lacking tv_coupon_number fails
    // on the third lookup, before tv_coupon_title is searched.
    missingId: {
      id = R.id.line_mid;
      Guideline lineMid = ViewBindings.findChildViewById(rootView, id);
      if (lineMid == null) {
        break missingId;
      }

      id = R.id.tv_coupon_desc;
      TextView tvCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDesc == null) {
        break missingId;
      }

      id = R.id.tv_coupon_number;
      TextView tvCouponNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNumber == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_coupon_valid_time_desc;
      TextView tvCouponValidTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponValidTimeDesc == null) {
        break missingId;
      }

      // The cast assumes the bound view is a ConstraintLayout; calling bind on any other root type
      // throws ClassCastException even when all five children were found.
      return new ChargeCouponBinding((ConstraintLayout) rootView, lineMid, tvCouponDesc,
          tvCouponNumber, tvCouponTitle, tvCouponValidTimeDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
