/*
 * Binds the nineteen views of the charge station card: picture, name, marketing icon, distance,
 * address, two fee texts, no-slot text, fast and slow icons with their counts, notice icon and
 * text, tags, parking fee icon and text, and the detail and navigation buttons. The layout's views
 * are inflated straight into the caller's parent, so that parent is the binding's root and bind
 * searches it for every id. The lookups run in the order the fields are declared and stop at the
 * first missing id, which the thrown NullPointerException names.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briletia.car.driver.home.R;

/**
 * Binds view_charge_station (a merge layout: its views go straight into the parent).
 */
public final class ChargeStationBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because it is whatever container the card was
   * inflated into, so getRoot returns the caller's own parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView stationImage;

  @NonNull
  public final TextView stationName;

  @NonNull
  public final ImageView marketingIcon;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView t3Fee;

  @NonNull
  public final TextView marketFee;

  @NonNull
  public final TextView noSlotText;

  @NonNull
  public final ImageView fastIcon;

  @NonNull
  public final TextView fastCount;

  @NonNull
  public final ImageView slowIcon;

  @NonNull
  public final TextView slowCount;

  @NonNull
  public final ImageView noticeIcon;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView tags;

  @NonNull
  public final ImageView parkFeeIcon;

  @NonNull
  public final TextView parkFeeText;

  @NonNull
  public final TextView detailButton;

  @NonNull
  public final TextView naviButton;

  private ChargeStationBinding(@NonNull View rootView, @NonNull ImageView stationImage, @NonNull TextView stationName, @NonNull ImageView marketingIcon, @NonNull TextView distance, @NonNull TextView address, @NonNull TextView t3Fee, @NonNull TextView marketFee, @NonNull TextView noSlotText, @NonNull ImageView fastIcon, @NonNull TextView fastCount, @NonNull ImageView slowIcon, @NonNull TextView slowCount, @NonNull ImageView noticeIcon, @NonNull TextView noticeText, @NonNull TextView tags, @NonNull ImageView parkFeeIcon, @NonNull TextView parkFeeText, @NonNull TextView detailButton, @NonNull TextView naviButton) {
    this.rootView = rootView;
    this.stationImage = stationImage;
    this.stationName = stationName;
    this.marketingIcon = marketingIcon;
    this.distance = distance;
    this.address = address;
    this.t3Fee = t3Fee;
    this.marketFee = marketFee;
    this.noSlotText = noSlotText;
    this.fastIcon = fastIcon;
    this.fastCount = fastCount;
    this.slowIcon = slowIcon;
    this.slowCount = slowCount;
    this.noticeIcon = noticeIcon;
    this.noticeText = noticeText;
    this.tags = tags;
    this.parkFeeIcon = parkFeeIcon;
    this.parkFeeText = parkFeeText;
    this.detailButton = detailButton;
    this.naviButton = naviButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attach choice here: the layout has no root view of its own to return, so its views
   * can only be added to parent.
   */
  @NonNull
  public static ChargeStationBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked at run time too, because Java callers can still pass null despite the annotation;
    // the exception message names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a root and no attach flag attaches the views, which merge content requires;
    // the call returns parent itself, so that result is dropped and parent is bound directly.
    inflater.inflate(R.layout.view_charge_station, parent);
    return bind(parent);
  }

  /**
   * rootView must be the container the card's views were merged into. findChildViewById returns
   * the first match among its children, so a parent holding two such cards yields a binding to the
   * first card's views.
   */
  @NonNull
  public static ChargeStationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the id that failed; if
    // tv_fast_count is absent, the message names tv_fast_count even though iv_fast_icon before it
    // was found.
    missingId: {
      id = R.id.iv_station_image;
      ImageView stationImage = ViewBindings.findChildViewById(rootView, id);
      if (stationImage == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView stationName = ViewBindings.findChildViewById(rootView, id);
      if (stationName == null) {
        break missingId;
      }

      id = R.id.iv_marketing_icon;
      ImageView marketingIcon = ViewBindings.findChildViewById(rootView, id);
      if (marketingIcon == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.tv_t3_fee;
      TextView t3Fee = ViewBindings.findChildViewById(rootView, id);
      if (t3Fee == null) {
        break missingId;
      }

      id = R.id.tv_market_fee;
      TextView marketFee = ViewBindings.findChildViewById(rootView, id);
      if (marketFee == null) {
        break missingId;
      }

      id = R.id.tv_no_slot;
      TextView noSlotText = ViewBindings.findChildViewById(rootView, id);
      if (noSlotText == null) {
        break missingId;
      }

      id = R.id.iv_fast_icon;
      ImageView fastIcon = ViewBindings.findChildViewById(rootView, id);
      if (fastIcon == null) {
        break missingId;
      }

      id = R.id.tv_fast_count;
      TextView fastCount = ViewBindings.findChildViewById(rootView, id);
      if (fastCount == null) {
        break missingId;
      }

      id = R.id.iv_slow_icon;
      ImageView slowIcon = ViewBindings.findChildViewById(rootView, id);
      if (slowIcon == null) {
        break missingId;
      }

      id = R.id.tv_slow_count;
      TextView slowCount = ViewBindings.findChildViewById(rootView, id);
      if (slowCount == null) {
        break missingId;
      }

      id = R.id.iv_notice_icon;
      ImageView noticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (noticeIcon == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      TextView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.iv_park_fee_icon;
      ImageView parkFeeIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkFeeIcon == null) {
        break missingId;
      }

      id = R.id.tv_park_fee;
      TextView parkFeeText = ViewBindings.findChildViewById(rootView, id);
      if (parkFeeText == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.tv_navi;
      TextView naviButton = ViewBindings.findChildViewById(rootView, id);
      if (naviButton == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; two TextViews swapped here would
      // still compile and would silently bind the wrong text.
      return new ChargeStationBinding(rootView, stationImage, stationName, marketingIcon, distance, address, t3Fee, marketFee, noSlotText, fastIcon, fastCount, slowIcon, slowCount, noticeIcon, noticeText, tags, parkFeeIcon, parkFeeText, detailButton, naviButton);
    }
    // Only reached through a break, so id is always the first id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
