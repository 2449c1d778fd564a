/*
 * Gives the sub-order bill confirmation dialog typed access to its texts, a NetworkErrorView, four
 * SurChargeItemView rows and a SlideView. Inflation goes through bind, which finds nine required
 * child ids in order. Each custom view is looked up by id and cast, by generic inference, to its
 * declared class. A layout that puts a different view type under one of these ids therefore fails
 * at that assignment with ClassCastException, while the first missing id ends binding with a
 * NullPointerException naming it.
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
import com.briletia.car.driver.order.bill.confirm.SurChargeItemView;
import com.briletia.car.driver.order.widget.SlideView;
import com.briletia.lib.view.NetworkErrorView;

/**
 * View binding of R.layout.dialog_suborder_billconfirm, written by hand.
 */
public final class DialogSuborderBillconfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final NetworkErrorView networkError;

  /**
   * Four fields share the SurChargeItemView type, each bound to its own id; they differ only in
   * which id they were found under.
   */
  @NonNull
  public final SurChargeItemView itemPayHighwayBridgeFare;

  @NonNull
  public final SurChargeItemView itemPayParkingFare;

  @NonNull
  public final SurChargeItemView itemPayOtherFare;

  @NonNull
  public final SurChargeItemView itemPayDriverReliefFare;

  @NonNull
  public final TextView tvRiskTip;

  @NonNull
  public final SlideView btnSlide;

  /**
   * Private, so instances come only from bind and always have all nine views set.
   */
  private DialogSuborderBillconfirmBinding(@NonNull LinearLayout root, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull NetworkErrorView networkError, @NonNull SurChargeItemView itemPayHighwayBridgeFare, @NonNull SurChargeItemView itemPayParkingFare, @NonNull SurChargeItemView itemPayOtherFare, @NonNull SurChargeItemView itemPayDriverReliefFare, @NonNull TextView tvRiskTip, @NonNull SlideView btnSlide) {
    this.root = root;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.networkError = networkError;
    this.itemPayHighwayBridgeFare = itemPayHighwayBridgeFare;
    this.itemPayParkingFare = itemPayParkingFare;
    this.itemPayOtherFare = itemPayOtherFare;
    this.itemPayDriverReliefFare = itemPayDriverReliefFare;
    this.tvRiskTip = tvRiskTip;
    this.btnSlide = btnSlide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSuborderBillconfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuborderBillconfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the addView below is the only place attaching happens; it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_suborder_billconfirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuborderBillconfirmBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the error path can name the one that failed.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.network_error;
      // The generic return type is inferred from this declaration, so a view of another class
      // under network_error throws ClassCastException here rather than a NullPointerException.
      NetworkErrorView networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.item_pay_highway_bridge_fare;
      SurChargeItemView itemPayHighwayBridgeFare = ViewBindings.findChildViewById(rootView, id);
      if (itemPayHighwayBridgeFare == null) {
        break missingId;
      }

      id = R.id.item_pay_parking_fare;
      SurChargeItemView itemPayParkingFare = ViewBindings.findChildViewById(rootView, id);
      if (itemPayParkingFare == null) {
        break missingId;
      }

      id = R.id.item_pay_other_fare;
      SurChargeItemView itemPayOtherFare = ViewBindings.findChildViewById(rootView, id);
      if (itemPayOtherFare == null) {
        break missingId;
      }

      id = R.id.item_pay_driver_relief_fare;
      SurChargeItemView itemPayDriverReliefFare = ViewBindings.findChildViewById(rootView, id);
      if (itemPayDriverReliefFare == null) {
        break missingId;
      }

      id = R.id.tv_risk_tip;
      TextView tvRiskTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskTip == null) {
        break missingId;
      }

      id = R.id.btn_slide;
      SlideView btnSlide = ViewBindings.findChildViewById(rootView, id);
      if (btnSlide == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new DialogSuborderBillconfirmBinding((LinearLayout) rootView, tvTitle, tvSubtitle, networkError, itemPayHighwayBridgeFare, itemPayParkingFare, itemPayOtherFare, itemPayDriverReliefFare, tvRiskTip, btnSlide);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
