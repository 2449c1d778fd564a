/*
 * Binds the recommended station card's eighteen views: name, distance, address, two fee texts, the
 * no-pile text, fast and slow labels with their free texts, notice icon and text, the coupon tag
 * row and its RecyclerView, a tag text, the parking fee icon and text, and the navigation button.
 * The layout's views are merged into the caller's parent, which becomes the binding's root. bind
 * checks each id in field order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import com.briletia.car.driver.home.R;

/**
 * Binds view_recommend_driver_station (a merge layout: its views go straight into the parent).
 */
public final class RecommendDriverStationBinding implements ViewBinding {
  /**
   * The container the card was merged into; getRoot returns it, so callers get back the parent
   * they passed to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvT3Fee;

  @NonNull
  public final TextView tvMarketFee;

  @NonNull
  public final TextView tvNoPile;

  @NonNull
  public final TextView fastLabel;

  @NonNull
  public final TextView tvFastFree;

  @NonNull
  public final TextView slowLabel;

  @NonNull
  public final TextView tvSlowFree;

  @NonNull
  public final ImageView noticeIcon;

  @NonNull
  public final TextView tvNotice;

  /**
   * Found by its own id, just like tagFlowLayout below; bind does not check that one sits inside
   * the other.
   */
  @NonNull
  public final LinearLayout llCouponTags;

  /**
   * The view with id rv_tag_flow must be a RecyclerView or a subclass, because assigning the
   * lookup result here otherwise throws ClassCastException inside bind.
   */
  @NonNull
  public final RecyclerView tagFlowLayout;

  @NonNull
  public final TextView tvTags;

  @NonNull
  public final ImageView parkFeeIcon;

  @NonNull
  public final TextView tvParkFee;

  @NonNull
  public final TextView naviButton;

  private RecommendDriverStationBinding(@NonNull View rootView, @NonNull TextView tvStationName, @NonNull TextView tvDistance, @NonNull TextView tvAddress, @NonNull TextView tvT3Fee, @NonNull TextView tvMarketFee, @NonNull TextView tvNoPile, @NonNull TextView fastLabel, @NonNull TextView tvFastFree, @NonNull TextView slowLabel, @NonNull TextView tvSlowFree, @NonNull ImageView noticeIcon, @NonNull TextView tvNotice, @NonNull LinearLayout llCouponTags, @NonNull RecyclerView tagFlowLayout, @NonNull TextView tvTags, @NonNull ImageView parkFeeIcon, @NonNull TextView tvParkFee, @NonNull TextView naviButton) {
    this.rootView = rootView;
    this.tvStationName = tvStationName;
    this.tvDistance = tvDistance;
    this.tvAddress = tvAddress;
    this.tvT3Fee = tvT3Fee;
    this.tvMarketFee = tvMarketFee;
    this.tvNoPile = tvNoPile;
    this.fastLabel = fastLabel;
    this.tvFastFree = tvFastFree;
    this.slowLabel = slowLabel;
    this.tvSlowFree = tvSlowFree;
    this.noticeIcon = noticeIcon;
    this.tvNotice = tvNotice;
    this.llCouponTags = llCouponTags;
    this.tagFlowLayout = tagFlowLayout;
    this.tvTags = tvTags;
    this.parkFeeIcon = parkFeeIcon;
    this.tvParkFee = tvParkFee;
    this.naviButton = naviButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The card's views can only be added to an existing parent, so this form has no attach flag and
   * no overload without a parent.
   */
  @NonNull
  public static RecommendDriverStationBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with a message naming the argument, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a root given, inflate attaches the merged views and returns parent, so that return
    // value is not needed and parent is bound below.
    inflater.inflate(R.layout.view_recommend_driver_station, parent);
    return bind(parent);
  }

  /**
   * rootView has to be the container holding the card's views; bind only reads the tree, so the
   * same container can be bound again to get a fresh binding to the same views.
   */
  @NonNull
  public static RecommendDriverStationBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the failing id; with
    // tv_slow_free absent, for example, the ten lookups before it succeed and the message names
    // tv_slow_free.
    missingId: {
      id = R.id.tv_station_name;
      TextView tvStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_t3_fee;
      TextView tvT3Fee = ViewBindings.findChildViewById(rootView, id);
      if (tvT3Fee == null) {
        break missingId;
      }

      id = R.id.tv_market_fee;
      TextView tvMarketFee = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketFee == null) {
        break missingId;
      }

      id = R.id.tv_no_pile;
      TextView tvNoPile = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPile == null) {
        break missingId;
      }

      id = R.id.tv_fast_label;
      TextView fastLabel = ViewBindings.findChildViewById(rootView, id);
      if (fastLabel == null) {
        break missingId;
      }

      id = R.id.tv_fast_free;
      TextView tvFastFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFastFree == null) {
        break missingId;
      }

      id = R.id.tv_slow_label;
      TextView slowLabel = ViewBindings.findChildViewById(rootView, id);
      if (slowLabel == null) {
        break missingId;
      }

      id = R.id.tv_slow_free;
      TextView tvSlowFree = ViewBindings.findChildViewById(rootView, id);
      if (tvSlowFree == null) {
        break missingId;
      }

      id = R.id.iv_notice_icon;
      ImageView noticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (noticeIcon == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.ll_coupon_tags;
      LinearLayout llCouponTags = ViewBindings.findChildViewById(rootView, id);
      if (llCouponTags == null) {
        break missingId;
      }

      id = R.id.rv_tag_flow;
      RecyclerView tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      TextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.iv_park_fee_icon;
      ImageView parkFeeIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkFeeIcon == null) {
        break missingId;
      }

      id = R.id.tv_park_fee;
      TextView tvParkFee = ViewBindings.findChildViewById(rootView, id);
      if (tvParkFee == null) {
        break missingId;
      }

      id = R.id.tv_navi;
      TextView naviButton = ViewBindings.findChildViewById(rootView, id);
      if (naviButton == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters; most of them are TextViews, so
      // a swapped pair would compile and silently bind the wrong views.
      return new RecommendDriverStationBinding(rootView, tvStationName, tvDistance, tvAddress, tvT3Fee, tvMarketFee, tvNoPile, fastLabel, tvFastFree, slowLabel, tvSlowFree, noticeIcon, tvNotice, llCouponTags, tagFlowLayout, tvTags, parkFeeIcon, tvParkFee, naviButton);
    }
    // Reached only through a break; the message carries the resource name of the first view that
    // could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
