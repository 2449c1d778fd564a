/*
 * Wraps a layout whose root is itself a ChargeStationView, so there are no child lookups. bind
 * checks for null, casts the view, and stores that same object as both root and chargeStation.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.widget.ChargeStationView;

/**
 * 首页-充电站卡片
 */
public final class LayoutIndexChargeStationCardBinding implements ViewBinding {
  @NonNull
  public final ChargeStationView root;

  /**
   * Same instance as root; the two fields are two names for one view.
   */
  @NonNull
  public final ChargeStationView chargeStation;

  public LayoutIndexChargeStationCardBinding(@NonNull ChargeStationView root,
      @NonNull ChargeStationView chargeStation) {
    this.root = root;
    this.chargeStation = chargeStation;
  }

  @Override
  @NonNull
  public ChargeStationView getRoot() {
    return root;
  }

  @NonNull
  public static LayoutIndexChargeStationCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexChargeStationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only provides layout params; attaching happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_index_charge_station_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndexChargeStationCardBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message "rootView" before the cast;
    // a non-null view of another class fails at the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ChargeStationView chargeStation = (ChargeStationView) rootView;

    // Both constructor arguments are the one cast view, so getRoot() and chargeStation return the
    // same object for every instance bind creates.
    return new LayoutIndexChargeStationCardBinding(chargeStation, chargeStation);
  }
}
