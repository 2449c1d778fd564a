/*
 * Wraps the view_supply_demand_card layout, whose top element is itself a HeatMapPointView with no
 * child lookups. bind casts the root and stores that same object in both fields, so rootView and
 * viewSupplyDemandCard are always identical.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.heatmap.HeatMapPointView;

public final class SupplyDemandCardBinding implements ViewBinding {
  @NonNull
  public final HeatMapPointView rootView;

  @NonNull
  public final HeatMapPointView viewSupplyDemandCard;

  public SupplyDemandCardBinding(@NonNull HeatMapPointView rootView,
      @NonNull HeatMapPointView viewSupplyDemandCard) {
    this.rootView = rootView;
    this.viewSupplyDemandCard = viewSupplyDemandCard;
  }

  @Override
  @NonNull
  public HeatMapPointView getRoot() {
    return rootView;
  }

  @NonNull
  public static SupplyDemandCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupplyDemandCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_supply_demand_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupplyDemandCardBinding bind(@NonNull View rootView) {
    // Fails with a named NullPointerException on a null root, since with no ID lookups there is no
    // missing-ID message to fall back on.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    HeatMapPointView viewSupplyDemandCard = (HeatMapPointView) rootView;

    return new SupplyDemandCardBinding(viewSupplyDemandCard, viewSupplyDemandCard);
  }
}
