/*
 * Binds six child views, two of them of type RecommendDriverStationView, of a layout whose root is
 * a FrameLayout. Callers obtain an instance from an inflate overload or from bind on an existing
 * root; bind resolves the children in order and builds the object only when all are present.
 * getRoot returns the same FrameLayout that was bound.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.widget.RecommendDriverStationView;

public final class ResidueBatteryRemindBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecommendDriverStationView bottomStationView;

  @NonNull
  public final RecommendDriverStationView topStationView;

  public ResidueBatteryRemindBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIcon,
      @NonNull ImageView titleIcon, @NonNull TextView moreText, @NonNull TextView titleText,
      @NonNull RecommendDriverStationView bottomStationView,
      @NonNull RecommendDriverStationView topStationView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.titleIcon = titleIcon;
    this.moreText = moreText;
    this.titleText = titleText;
    this.bottomStationView = bottomStationView;
    this.topStationView = topStationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run close icon, title icon, more text, title text, bottom station, top station; only
   * the first missing one in that order reaches the message.
   */
  @NonNull
  public static ResidueBatteryRemindBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_title_icon;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The two station views share a type, so only their ids tell them apart: view_station_bottom
      // fills bottomStationView and view_station_top fills topStationView.
      id = R.id.view_station_bottom;
      RecommendDriverStationView bottomStationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomStationView == null) {
        break missingId;
      }

      id = R.id.view_station_top;
      RecommendDriverStationView topStationView = ViewBindings.findChildViewById(rootView, id);
      if (topStationView == null) {
        break missingId;
      }

      return new ResidueBatteryRemindBinding((FrameLayout) rootView, closeIcon, titleIcon,
          moreText, titleText, bottomStationView, topStationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ResidueBatteryRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResidueBatteryRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses fragment_residue_battery_remind; a root of a type other than FrameLayout makes the cast
    // in bind throw.
    View root = inflater.inflate(R.layout.fragment_residue_battery_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
