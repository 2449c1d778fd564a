/*
 * Binds the views of a screen layout rooted in a LinearLayout, including a ViewStub placeholder, a
 * RadioGroup with three RadioButtons, a location area and a HeatMapPointView. Inflation through
 * either inflate overload ends in bind, which resolves nine children in a fixed order and throws
 * with the first missing id. The stub is bound as a stub: whatever later replaces it is not
 * tracked by this object, so the view its inflate() returns has to be kept by the caller.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.heatmap.HeatMapPointView;
import com.briletia.lib.view.HeadView;

public final class SupplyDemandMapBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HeadView headView;

  /**
   * Holds the ViewStub from map_view; once its inflate() runs the stub leaves the tree, this field
   * keeps pointing at the detached stub, and a second inflate() on it throws because the stub no
   * longer has a parent.
   */
  @NonNull
  public final ViewStub mapStub;

  @NonNull
  public final RadioButton radioPastOrderCount;

  @NonNull
  public final RadioButton radioPreCarNum;

  @NonNull
  public final RadioButton radioPreOrderCount;

  /**
   * Bound independently of the three buttons; the binding does not check that the buttons actually
   * sit inside this group.
   */
  @NonNull
  public final RadioGroup dataTypeGroup;

  @NonNull
  public final RelativeLayout locationLayout;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final HeatMapPointView heatMapPointView;

  public SupplyDemandMapBinding(@NonNull LinearLayout rootView, @NonNull HeadView headView,
      @NonNull ViewStub mapStub, @NonNull RadioButton radioPastOrderCount,
      @NonNull RadioButton radioPreCarNum, @NonNull RadioButton radioPreOrderCount,
      @NonNull RadioGroup dataTypeGroup, @NonNull RelativeLayout locationLayout,
      @NonNull ImageView locationIcon, @NonNull HeatMapPointView heatMapPointView) {
    this.rootView = rootView;
    this.headView = headView;
    this.mapStub = mapStub;
    this.radioPastOrderCount = radioPastOrderCount;
    this.radioPreCarNum = radioPreCarNum;
    this.radioPreOrderCount = radioPreOrderCount;
    this.dataTypeGroup = dataTypeGroup;
    this.locationLayout = locationLayout;
    this.locationIcon = locationIcon;
    this.heatMapPointView = heatMapPointView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupplyDemandMapBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      // findChildViewById casts to the declared type at this assignment, so a layout placing a
      // view other than a ViewStub under map_view fails with ClassCastException.
      id = R.id.map_view;
      ViewStub mapStub = ViewBindings.findChildViewById(rootView, id);
      if (mapStub == null) {
        break missingId;
      }

      id = R.id.rb_past_order_count;
      RadioButton radioPastOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (radioPastOrderCount == null) {
        break missingId;
      }

      id = R.id.rb_pre_car_num;
      RadioButton radioPreCarNum = ViewBindings.findChildViewById(rootView, id);
      if (radioPreCarNum == null) {
        break missingId;
      }

      id = R.id.rb_pre_order_count;
      RadioButton radioPreOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (radioPreOrderCount == null) {
        break missingId;
      }

      id = R.id.rg_data_type;
      RadioGroup dataTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (dataTypeGroup == null) {
        break missingId;
      }

      id = R.id.rl_location;
      RelativeLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      // Although the id begins with tv, the lookup expects an ImageView; a TextView under this id
      // would fail the cast.
      id = R.id.tv_location;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.view_heatmap_point;
      HeatMapPointView heatMapPointView = ViewBindings.findChildViewById(rootView, id);
      if (heatMapPointView == null) {
        break missingId;
      }

      // Arguments follow the constructor order; the three RadioButton arguments share a type, so
      // swapping them would compile yet bind the wrong buttons.
      return new SupplyDemandMapBinding((LinearLayout) rootView, headView, mapStub,
          radioPastOrderCount, radioPreCarNum, radioPreOrderCount, dataTypeGroup, locationLayout,
          locationIcon, heatMapPointView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SupplyDemandMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupplyDemandMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_supply_demand_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
