/*
 * Holds typed references to the heat-map screen's views: the root FrameLayout, a ViewStub
 * placeholder for the map, a locate image, a traffic check box and three custom widgets. Either
 * inflate overload builds the layout's view tree and passes its root to bind. bind looks up each
 * child by id in a fixed order and calls the private constructor only after all six are found, so
 * no field is left null. A missing child stops the lookup, and bind throws a NullPointerException
 * naming that id's resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briletia.adriver.widget.DriverStationView;
import com.briletia.adriver.widget.PoiSearchView;
import com.briletia.car.driver.home.widget.ChargeStationView;
import com.t3.adriver.R;

/**
 * View binding of R.layout.fragment_heatmap (the service map), written from the heat-map
 * fragment's use.
 */
public final class FragmentHeatmapBinding implements ViewBinding {
  /**
   * The view bind received, cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Once ViewStub.inflate runs, the stub leaves the view tree but this field still points to it.
   * The map view that replaces it is the value returned by that inflate call.
   */
  @NonNull
  public final ViewStub mapContainer;

  @NonNull
  public final ImageView locateButton;

  @NonNull
  public final CheckBox trafficCheckBox;

  @NonNull
  public final PoiSearchView poiSearchView;

  @NonNull
  public final ChargeStationView chargeStationView;

  @NonNull
  public final DriverStationView driverStationView;

  private FragmentHeatmapBinding(@NonNull FrameLayout rootView, @NonNull ViewStub mapContainer,
      @NonNull ImageView locateButton, @NonNull CheckBox trafficCheckBox,
      @NonNull PoiSearchView poiSearchView, @NonNull ChargeStationView chargeStationView,
      @NonNull DriverStationView driverStationView) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.locateButton = locateButton;
    this.trafficCheckBox = trafficCheckBox;
    this.poiSearchView = poiSearchView;
    this.chargeStationView = chargeStationView;
    this.driverStationView = driverStationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeatmapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeatmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent only for the root's
    // layout params. It also keeps the return value as the layout's own root rather than parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_heatmap, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeatmapBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // so the code after the block reports the first missing view in lookup order. For example, if
    // map_container is found but locate_button is not, the message names locate_button.
    missingId: {
      id = R.id.map_container;
      ViewStub mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.locate_button;
      ImageView locateButton = ViewBindings.findChildViewById(rootView, id);
      if (locateButton == null) {
        break missingId;
      }

      id = R.id.traffic_check_box;
      CheckBox trafficCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (trafficCheckBox == null) {
        break missingId;
      }

      id = R.id.poi_search_view;
      PoiSearchView poiSearchView = ViewBindings.findChildViewById(rootView, id);
      if (poiSearchView == null) {
        break missingId;
      }

      id = R.id.charge_station_view;
      ChargeStationView chargeStationView = ViewBindings.findChildViewById(rootView, id);
      if (chargeStationView == null) {
        break missingId;
      }

      id = R.id.driver_station_view;
      DriverStationView driverStationView = ViewBindings.findChildViewById(rootView, id);
      if (driverStationView == null) {
        break missingId;
      }

      // Reached only when all six children were found; a root that is not a FrameLayout fails here
      // with ClassCastException.
      return new FragmentHeatmapBinding((FrameLayout) rootView, mapContainer, locateButton,
          trafficCheckBox, poiSearchView, chargeStationView, driverStationView);
    }
    // getResourceName turns the int id into its full resource name for the message, and it is used
    // only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
