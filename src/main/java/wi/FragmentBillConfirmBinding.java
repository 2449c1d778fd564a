/*
 * Holds the views of the fragment_bill_confirm resource: a LinearLayout root plus thirty-six
 * descendants found by id. These include two HeadView bars, fare layouts and text, an input field,
 * a fare notice view, ten SurChargeItemView rows, a slide view and cash-related layouts and text.
 * The inflate overloads build the layout unattached, optionally add it to the parent and hand it
 * to bind. bind searches each id in a fixed order and throws a NullPointerException naming the
 * first one that finds nothing. Only when all thirty-six are found does it call the private
 * constructor with them in the same order.
 */
package wi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briletia.car.driver.gallenex.R;
import com.briletia.car.driver.order.bill.confirm.FareNoticeView;
import com.briletia.car.driver.order.bill.confirm.SurChargeItemView;
import com.briletia.car.driver.order.widget.SlideView;
import com.briletia.lib.view.HeadView;
import com.briletia.lib.view.NetworkErrorView;

/**
 * View binding of R.layout.fragment_bill_confirm, written by hand.
 */
public final class FragmentBillConfirmBinding implements ViewBinding {
  /**
   * This is the inflated root view itself, returned by getRoot; bind never looks it up by id.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * title and titleBar are both HeadView but come from different ids, title and title_bar, and
   * bind requires both.
   */
  @NonNull
  public final HeadView title;

  @NonNull
  public final HeadView titleBar;

  /**
   * Typed as plain View, so bind accepts any view under bg_content_view and callers get only View
   * methods through it.
   */
  @NonNull
  public final View bgContentView;

  /**
   * Typed NetworkErrorView under empty_view; a view of another type under that id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final NetworkErrorView emptyView;

  @NonNull
  public final LinearLayout fareListLayout;

  @NonNull
  public final LinearLayout fareContentLayout;

  @NonNull
  public final TextView tvBillTitle;

  @NonNull
  public final LinearLayout platformFareLayout;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvOrderFareUnit;

  @NonNull
  public final LinearLayout fareDescLayout;

  @NonNull
  public final LinearLayout llInputExpensesLayout;

  /**
   * The only EditText in the binding, found under et_input_fare.
   */
  @NonNull
  public final EditText etInputFare;

  @NonNull
  public final FareNoticeView fareNoticeView;

  /**
   * First of ten SurChargeItemView fields. includeHighwayFee through replenishFeeItem are each
   * required, so a layout without any one of these ids cannot be bound.
   */
  @NonNull
  public final SurChargeItemView includeHighwayFee;

  @NonNull
  public final SurChargeItemView includeParkingFee;

  @NonNull
  public final SurChargeItemView includeOtherFee;

  @NonNull
  public final SurChargeItemView includeReliefFee;

  @NonNull
  public final SurChargeItemView includeAdditionalFee;

  @NonNull
  public final SurChargeItemView festivalFeeItem;

  @NonNull
  public final SurChargeItemView waitTimeoutFeeItem;

  @NonNull
  public final SurChargeItemView remoteDispatchFeeItem;

  @NonNull
  public final SurChargeItemView crossCityFeeItem;

  @NonNull
  public final SurChargeItemView replenishFeeItem;

  @NonNull
  public final RelativeLayout rlTripCompensate;

  @NonNull
  public final TextView compensatingView;

  @NonNull
  public final TextView tvRiskTip;

  @NonNull
  public final TextView tvOrderTip;

  @NonNull
  public final TextView tvTotalFare;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final LinearLayout confirmButtonLayout;

  @NonNull
  public final SlideView slideView;

  @NonNull
  public final LinearLayout llCashButton;

  @NonNull
  public final LinearLayout llCash;

  /**
   * btnCashOrder and btnCollectCash are typed TextView, so the binding exposes only TextView
   * methods for them.
   */
  @NonNull
  public final TextView btnCashOrder;

  @NonNull
  public final TextView btnCollectCash;

  /**
   * All arguments are positional and many share a type, such as the ten SurChargeItemView rows and
   * most of the TextViews. Reordering parameters here or arguments in bind still compiles but puts
   * views in the wrong fields.
   */
  private FragmentBillConfirmBinding(@NonNull LinearLayout root, @NonNull HeadView title, @NonNull HeadView titleBar, @NonNull View bgContentView, @NonNull NetworkErrorView emptyView, @NonNull LinearLayout fareListLayout, @NonNull LinearLayout fareContentLayout, @NonNull TextView tvBillTitle, @NonNull LinearLayout platformFareLayout, @NonNull TextView tvOrderPrice, @NonNull TextView tvOrderFareUnit, @NonNull LinearLayout fareDescLayout, @NonNull LinearLayout llInputExpensesLayout, @NonNull EditText etInputFare, @NonNull FareNoticeView fareNoticeView, @NonNull SurChargeItemView includeHighwayFee, @NonNull SurChargeItemView includeParkingFee, @NonNull SurChargeItemView includeOtherFee, @NonNull SurChargeItemView includeReliefFee, @NonNull SurChargeItemView includeAdditionalFee, @NonNull SurChargeItemView festivalFeeItem, @NonNull SurChargeItemView waitTimeoutFeeItem, @NonNull SurChargeItemView remoteDispatchFeeItem, @NonNull SurChargeItemView crossCityFeeItem, @NonNull SurChargeItemView replenishFeeItem, @NonNull RelativeLayout rlTripCompensate, @NonNull TextView compensatingView, @NonNull TextView tvRiskTip, @NonNull TextView tvOrderTip, @NonNull TextView tvTotalFare, @NonNull TextView tvSum, @NonNull LinearLayout confirmButtonLayout, @NonNull SlideView slideView, @NonNull LinearLayout llCashButton, @NonNull LinearLayout llCash, @NonNull TextView btnCashOrder, @NonNull TextView btnCollectCash) {
    this.root = root;
    this.title = title;
    this.titleBar = titleBar;
    this.bgContentView = bgContentView;
    this.emptyView = emptyView;
    this.fareListLayout = fareListLayout;
    this.fareContentLayout = fareContentLayout;
    this.tvBillTitle = tvBillTitle;
    this.platformFareLayout = platformFareLayout;
    this.tvOrderPrice = tvOrderPrice;
    this.tvOrderFareUnit = tvOrderFareUnit;
    this.fareDescLayout = fareDescLayout;
    this.llInputExpensesLayout = llInputExpensesLayout;
    this.etInputFare = etInputFare;
    this.fareNoticeView = fareNoticeView;
    this.includeHighwayFee = includeHighwayFee;
    this.includeParkingFee = includeParkingFee;
    this.includeOtherFee = includeOtherFee;
    this.includeReliefFee = includeReliefFee;
    this.includeAdditionalFee = includeAdditionalFee;
    this.festivalFeeItem = festivalFeeItem;
    this.waitTimeoutFeeItem = waitTimeoutFeeItem;
    this.remoteDispatchFeeItem = remoteDispatchFeeItem;
    this.crossCityFeeItem = crossCityFeeItem;
    this.replenishFeeItem = replenishFeeItem;
    this.rlTripCompensate = rlTripCompensate;
    this.compensatingView = compensatingView;
    this.tvRiskTip = tvRiskTip;
    this.tvOrderTip = tvOrderTip;
    this.tvTotalFare = tvTotalFare;
    this.tvSum = tvSum;
    this.confirmButtonLayout = confirmButtonLayout;
    this.slideView = slideView;
    this.llCashButton = llCashButton;
    this.llCash = llCash;
    this.btnCashOrder = btnCashOrder;
    this.btnCollectCash = btnCollectCash;
  }

  /**
   * Returns the same LinearLayout that bind cast from rootView, narrowing the View return type of
   * ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBillConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. The view is attached by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bill_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillConfirmBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched. Every step writes it before its lookup, so the error
    // path reads the id that failed.
    int id;
    missingId: {
      id = R.id.title;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when rootView is not a ViewGroup. In that case this first lookup already
      // fails and title is reported.
      HeadView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HeadView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.bg_content_view;
      // The result is only a View, so this step can fail only on a missing id, never on a wrong
      // type.
      View bgContentView = ViewBindings.findChildViewById(rootView, id);
      if (bgContentView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      NetworkErrorView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fare_list_layout;
      // fare_list_layout and fare_content_layout are both LinearLayouts, checked in that order, so
      // a layout missing both reports fare_list_layout.
      LinearLayout fareListLayout = ViewBindings.findChildViewById(rootView, id);
      if (fareListLayout == null) {
        break missingId;
      }

      id = R.id.fare_content_layout;
      LinearLayout fareContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fareContentLayout == null) {
        break missingId;
      }

      id = R.id.tv_bill_title;
      TextView tvBillTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBillTitle == null) {
        break missingId;
      }

      id = R.id.platform_fare_layout;
      LinearLayout platformFareLayout = ViewBindings.findChildViewById(rootView, id);
      if (platformFareLayout == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      TextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_fare_unit;
      TextView tvOrderFareUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderFareUnit == null) {
        break missingId;
      }

      id = R.id.fare_desc_layout;
      LinearLayout fareDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (fareDescLayout == null) {
        break missingId;
      }

      id = R.id.ll_input_expenses_layout;
      LinearLayout llInputExpensesLayout = ViewBindings.findChildViewById(rootView, id);
      if (llInputExpensesLayout == null) {
        break missingId;
      }

      id = R.id.et_input_fare;
      // The result is cast to EditText on assignment; a view of another type under et_input_fare
      // throws ClassCastException instead of reaching the missing-id message.
      EditText etInputFare = ViewBindings.findChildViewById(rootView, id);
      if (etInputFare == null) {
        break missingId;
      }

      id = R.id.fare_notice_view;
      FareNoticeView fareNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (fareNoticeView == null) {
        break missingId;
      }

      id = R.id.include_highway_fee;
      // The ten surcharge rows are checked in field order. With both include_parking_fee and
      // cross_city_fee_item absent, only include_parking_fee is named, since the search stops at
      // the first failure.
      SurChargeItemView includeHighwayFee = ViewBindings.findChildViewById(rootView, id);
      if (includeHighwayFee == null) {
        break missingId;
      }

      id = R.id.include_parking_fee;
      SurChargeItemView includeParkingFee = ViewBindings.findChildViewById(rootView, id);
      if (includeParkingFee == null) {
        break missingId;
      }

      id = R.id.include_other_fee;
      SurChargeItemView includeOtherFee = ViewBindings.findChildViewById(rootView, id);
      if (includeOtherFee == null) {
        break missingId;
      }

      id = R.id.include_relief_fee;
      SurChargeItemView includeReliefFee = ViewBindings.findChildViewById(rootView, id);
      if (includeReliefFee == null) {
        break missingId;
      }

      id = R.id.include_additional_fee;
      SurChargeItemView includeAdditionalFee = ViewBindings.findChildViewById(rootView, id);
      if (includeAdditionalFee == null) {
        break missingId;
      }

      id = R.id.festival_fee_item;
      SurChargeItemView festivalFeeItem = ViewBindings.findChildViewById(rootView, id);
      if (festivalFeeItem == null) {
        break missingId;
      }

      id = R.id.wait_timeout_fee_item;
      SurChargeItemView waitTimeoutFeeItem = ViewBindings.findChildViewById(rootView, id);
      if (waitTimeoutFeeItem == null) {
        break missingId;
      }

      id = R.id.remote_dispatch_fee_item;
      SurChargeItemView remoteDispatchFeeItem = ViewBindings.findChildViewById(rootView, id);
      if (remoteDispatchFeeItem == null) {
        break missingId;
      }

      id = R.id.cross_city_fee_item;
      SurChargeItemView crossCityFeeItem = ViewBindings.findChildViewById(rootView, id);
      if (crossCityFeeItem == null) {
        break missingId;
      }

      id = R.id.replenish_fee_item;
      SurChargeItemView replenishFeeItem = ViewBindings.findChildViewById(rootView, id);
      if (replenishFeeItem == null) {
        break missingId;
      }

      id = R.id.rl_trip_compensate;
      RelativeLayout rlTripCompensate = ViewBindings.findChildViewById(rootView, id);
      if (rlTripCompensate == null) {
        break missingId;
      }

      id = R.id.compensating_view;
      TextView compensatingView = ViewBindings.findChildViewById(rootView, id);
      if (compensatingView == null) {
        break missingId;
      }

      id = R.id.tv_risk_tip;
      TextView tvRiskTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskTip == null) {
        break missingId;
      }

      id = R.id.tv_order_tip;
      TextView tvOrderTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTip == null) {
        break missingId;
      }

      id = R.id.tv_total_fare;
      TextView tvTotalFare = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFare == null) {
        break missingId;
      }

      id = R.id.tv_sum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.confirm_button_layout;
      LinearLayout confirmButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmButtonLayout == null) {
        break missingId;
      }

      id = R.id.slide_view;
      // The SlideView is required like every other view; this binding has no optional lookups.
      SlideView slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.ll_cash_button;
      LinearLayout llCashButton = ViewBindings.findChildViewById(rootView, id);
      if (llCashButton == null) {
        break missingId;
      }

      id = R.id.ll_cash;
      // ll_cash is searched after ll_cash_button, so a layout missing both reports ll_cash_button.
      LinearLayout llCash = ViewBindings.findChildViewById(rootView, id);
      if (llCash == null) {
        break missingId;
      }

      id = R.id.btn_cash_order;
      TextView btnCashOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCashOrder == null) {
        break missingId;
      }

      id = R.id.btn_collect_cash;
      TextView btnCollectCash = ViewBindings.findChildViewById(rootView, id);
      if (btnCollectCash == null) {
        break missingId;
      }

      // Reached only after all thirty-six lookups succeed. The cast requires the root to be a
      // LinearLayout and otherwise throws ClassCastException.
      return new FragmentBillConfirmBinding((LinearLayout) rootView, title, titleBar, bgContentView, emptyView, fareListLayout, fareContentLayout, tvBillTitle, platformFareLayout, tvOrderPrice, tvOrderFareUnit, fareDescLayout, llInputExpensesLayout, etInputFare, fareNoticeView, includeHighwayFee, includeParkingFee, includeOtherFee, includeReliefFee, includeAdditionalFee, festivalFeeItem, waitTimeoutFeeItem, remoteDispatchFeeItem, crossCityFeeItem, replenishFeeItem, rlTripCompensate, compensatingView, tvRiskTip, tvOrderTip, tvTotalFare, tvSum, confirmButtonLayout, slideView, llCashButton, llCash, btnCashOrder, btnCollectCash);
    }
    // getResourceName gives the package:type/entry form of the missing id, which is thrown as a
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
