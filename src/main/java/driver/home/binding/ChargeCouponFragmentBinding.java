/*
 * Wraps the fragment_index_charge_coupon layout, a LinearLayoutCompat root holding one ImageView,
 * one RecyclerView and three TextViews, in public final fields. Both inflate overloads build the
 * tree and pass it to bind, which resolves each child by ID and returns a binding only when all
 * five exist; otherwise it throws naming the first one not found.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class ChargeCouponFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvCouponList;

  @NonNull
  public final TextView tvCouponSubDesc;

  @NonNull
  public final TextView tvReceiveCoupon;

  @NonNull
  public final TextView tvTitle;

  public ChargeCouponFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvCouponList,
      @NonNull TextView tvCouponSubDesc, @NonNull TextView tvReceiveCoupon,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvCouponList = rvCouponList;
    this.tvCouponSubDesc = tvCouponSubDesc;
    this.tvReceiveCoupon = tvReceiveCoupon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeCouponFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeCouponFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here stops the inflater from attaching; the parent only supplies layout params from
    // the root's layout_ attributes, and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_index_charge_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeCouponFragmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup comes back null and control breaks out of the
    // labelled block, id still holds the ID that was missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_coupon_list;
      RecyclerView rvCouponList = ViewBindings.findChildViewById(rootView, id);
      if (rvCouponList == null) {
        break missingId;
      }

      id = R.id.tv_coupon_sub_desc;
      TextView tvCouponSubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponSubDesc == null) {
        break missingId;
      }

      id = R.id.tv_receive_coupon;
      TextView tvReceiveCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveCoupon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayoutCompat; any other root type
      // throws ClassCastException here.
      return new ChargeCouponFragmentBinding((LinearLayoutCompat) rootView, ivClose, rvCouponList,
          tvCouponSubDesc, tvReceiveCoupon, tvTitle);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message reads
    // as a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
