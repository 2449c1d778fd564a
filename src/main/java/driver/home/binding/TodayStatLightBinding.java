/*
 * Binds view_today_stat_light by inflating it into a caller's ViewGroup and binding against that
 * parent, so the parent becomes the root. The layout has two parallel sets of indicator views, one
 * plain and one with a Taxi suffix. It also has a refresh row with its image and two containers,
 * today_stat_other_driver and today_stat_taxi_driver. bind requires all twelve children, including
 * both sets, whichever set a caller shows. The first missing child aborts bind with a
 * NullPointerException naming its resource.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class TodayStatLightBinding implements ViewBinding {
  /**
   * After inflate this is the parent passed in; it is typed as View because bind accepts any view
   * as root.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout headRefresh;

  @NonNull
  public final ImageView headRefreshImg;

  /**
   * The two containers have different types, RelativeLayout here and LinearLayout below. A layout
   * change must keep these types, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout todayStatOtherDriver;

  @NonNull
  public final LinearLayout todayStatTaxiDriver;

  /**
   * Each plain indicator field has a Taxi twin with the same role; the twins are separate views,
   * found under separate ids.
   */
  @NonNull
  public final TextView tvFirstIndicatorTitle;

  @NonNull
  public final TextView tvFirstIndicatorTitleTaxi;

  @NonNull
  public final TextView tvFirstIndicatorValue;

  @NonNull
  public final TextView tvFirstIndicatorValueTaxi;

  @NonNull
  public final TextView tvSecondIndicatorTitle;

  @NonNull
  public final TextView tvSecondIndicatorTitleTaxi;

  @NonNull
  public final TextView tvSecondIndicatorValue;

  @NonNull
  public final TextView tvSecondIndicatorValueTaxi;

  public TodayStatLightBinding(@NonNull View rootView, @NonNull LinearLayout headRefresh,
      @NonNull ImageView headRefreshImg, @NonNull RelativeLayout todayStatOtherDriver,
      @NonNull LinearLayout todayStatTaxiDriver, @NonNull TextView tvFirstIndicatorTitle,
      @NonNull TextView tvFirstIndicatorTitleTaxi, @NonNull TextView tvFirstIndicatorValue,
      @NonNull TextView tvFirstIndicatorValueTaxi, @NonNull TextView tvSecondIndicatorTitle,
      @NonNull TextView tvSecondIndicatorTitleTaxi, @NonNull TextView tvSecondIndicatorValue,
      @NonNull TextView tvSecondIndicatorValueTaxi) {
    this.rootView = rootView;
    this.headRefresh = headRefresh;
    this.headRefreshImg = headRefreshImg;
    this.todayStatOtherDriver = todayStatOtherDriver;
    this.todayStatTaxiDriver = todayStatTaxiDriver;
    this.tvFirstIndicatorTitle = tvFirstIndicatorTitle;
    this.tvFirstIndicatorTitleTaxi = tvFirstIndicatorTitleTaxi;
    this.tvFirstIndicatorValue = tvFirstIndicatorValue;
    this.tvFirstIndicatorValueTaxi = tvFirstIndicatorValueTaxi;
    this.tvSecondIndicatorTitle = tvSecondIndicatorTitle;
    this.tvSecondIndicatorTitleTaxi = tvSecondIndicatorTitleTaxi;
    this.tvSecondIndicatorValue = tvSecondIndicatorValue;
    this.tvSecondIndicatorValueTaxi = tvSecondIndicatorValueTaxi;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayStatLightBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards at run time, where @NonNull is not enforced; a null parent fails here with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this inflate adds the layout's views to parent, and each call
    // adds them again.
    inflater.inflate(R.layout.view_today_stat_light, parent);
    // Binding against parent means the lookups cover everything under it, not just the views this
    // call added.
    return bind(parent);
  }

  @NonNull
  public static TodayStatLightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order: refresh row, its image, both containers, then each indicator field followed by its
      // Taxi twin. If tv_first_indicator_value and tv_first_indicator_title_taxi are both missing,
      // the Taxi title is reported because it is checked first.
      id = R.id.head_refresh;
      LinearLayout headRefresh = ViewBindings.findChildViewById(rootView, id);
      if (headRefresh == null) {
        break missingId;
      }

      id = R.id.head_refresh_img;
      ImageView headRefreshImg = ViewBindings.findChildViewById(rootView, id);
      if (headRefreshImg == null) {
        break missingId;
      }

      id = R.id.today_stat_other_driver;
      RelativeLayout todayStatOtherDriver = ViewBindings.findChildViewById(rootView, id);
      if (todayStatOtherDriver == null) {
        break missingId;
      }

      id = R.id.today_stat_taxi_driver;
      LinearLayout todayStatTaxiDriver = ViewBindings.findChildViewById(rootView, id);
      if (todayStatTaxiDriver == null) {
        break missingId;
      }

      id = R.id.tv_first_indicator_title;
      TextView tvFirstIndicatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstIndicatorTitle == null) {
        break missingId;
      }

      id = R.id.tv_first_indicator_title_taxi;
      TextView tvFirstIndicatorTitleTaxi = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstIndicatorTitleTaxi == null) {
        break missingId;
      }

      id = R.id.tv_first_indicator_value;
      TextView tvFirstIndicatorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstIndicatorValue == null) {
        break missingId;
      }

      id = R.id.tv_first_indicator_value_taxi;
      TextView tvFirstIndicatorValueTaxi = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstIndicatorValueTaxi == null) {
        break missingId;
      }

      id = R.id.tv_second_indicator_title;
      TextView tvSecondIndicatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondIndicatorTitle == null) {
        break missingId;
      }

      id = R.id.tv_second_indicator_title_taxi;
      TextView tvSecondIndicatorTitleTaxi = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondIndicatorTitleTaxi == null) {
        break missingId;
      }

      id = R.id.tv_second_indicator_value;
      TextView tvSecondIndicatorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondIndicatorValue == null) {
        break missingId;
      }

      id = R.id.tv_second_indicator_value_taxi;
      TextView tvSecondIndicatorValueTaxi = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondIndicatorValueTaxi == null) {
        break missingId;
      }

      // rootView is passed through uncast, so this bind fails only when a child is missing.
      return new TodayStatLightBinding(rootView, headRefresh, headRefreshImg,
          todayStatOtherDriver, todayStatTaxiDriver, tvFirstIndicatorTitle,
          tvFirstIndicatorTitleTaxi, tvFirstIndicatorValue, tvFirstIndicatorValueTaxi,
          tvSecondIndicatorTitle, tvSecondIndicatorTitleTaxi, tvSecondIndicatorValue,
          tvSecondIndicatorValueTaxi);
    }
    // Converts the id from the failed step into package:id/name form, for example a name ending in
    // id/head_refresh_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
