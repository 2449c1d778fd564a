/*
 * Holds typed references to the coupon view, the recommended station view and the three text
 * buttons of the charge coupon reminder layout, whose root is a LinearLayout. inflate builds the
 * layout and hands its root to bind. bind looks each view up by id in a fixed order. It either
 * returns a binding holding all five views or throws, naming the first id it could not find. All
 * the fields are final, so a binding stays tied to the views it was built from.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briletia.car.driver.home.widget.ChargeCouponView;
import com.briletia.car.driver.home.widget.RecommendDriverStationView;
import com.briletia.car.driver.home.R;

/**
 * Binds fragment_charge_coupon_reminder.
 */
public final class ChargeCouponReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChargeCouponView couponView;

  @NonNull
  public final RecommendDriverStationView stationView;

  @NonNull
  public final TextView stationListButton;

  @NonNull
  public final TextView laterButton;

  @NonNull
  public final TextView cancelButton;

  private ChargeCouponReminderBinding(@NonNull LinearLayout rootView, @NonNull ChargeCouponView couponView, @NonNull RecommendDriverStationView stationView, @NonNull TextView stationListButton, @NonNull TextView laterButton, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.couponView = couponView;
    this.stationView = stationView;
    this.stationListButton = stationListButton;
    this.laterButton = laterButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeCouponReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false, so parent only supplies layout params,
   * and the root is added by hand afterwards; attachToParent true therefore needs a non-null
   * parent.
   */
  @NonNull
  public static ChargeCouponReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_charge_coupon_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeCouponReminderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id, so
    // the code after the block can name it; reaching the return means all five views were found.
    missingId: {
      id = R.id.coupon_view;
      ChargeCouponView couponView = ViewBindings.findChildViewById(rootView, id);
      if (couponView == null) {
        break missingId;
      }

      id = R.id.station_view;
      RecommendDriverStationView stationView = ViewBindings.findChildViewById(rootView, id);
      if (stationView == null) {
        break missingId;
      }

      id = R.id.tv_station_list;
      TextView stationListButton = ViewBindings.findChildViewById(rootView, id);
      if (stationListButton == null) {
        break missingId;
      }

      id = R.id.tv_later;
      TextView laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ChargeCouponReminderBinding((LinearLayout) rootView, couponView, stationView, stationListButton, laterButton, cancelButton);
    }
    // getResourceName gives the full resource name (package, type and entry) instead of a bare
    // number, so the message points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
