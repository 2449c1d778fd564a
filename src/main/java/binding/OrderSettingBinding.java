/*
 * Exposes every required view of dialog_order_setting_layout as a public final field, filled in
 * one pass. inflate builds the layout without attaching it, optionally adds it to a parent, and
 * passes the root to bind; bind looks up 48 child IDs in a fixed order, then hands them with the
 * ConstraintLayout root to the private constructor. A missing ID aborts with a
 * NullPointerException naming it, and a view of the wrong class under an ID aborts with
 * ClassCastException, so an instance never holds a null field.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briletia.car.driver.gallenex.R;
import com.briletia.car.driver.order.setting.ordersetting.OrderSettingPop;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * View binding of R.layout.dialog_order_setting_layout, written by hand.
 */
public final class OrderSettingBinding implements ViewBinding {
  /**
   * Public here and the same object getRoot returns; bind casts the inflated root to
   * ConstraintLayout, so the layout must keep that root type.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Looked up first in bind, so when a view that carries none of these IDs is passed in, the error
   * names rl_close_dialog.
   */
  @NonNull
  public final RelativeLayout rlCloseDialog;

  @NonNull
  public final LinearLayout orderItemLayout;

  /**
   * Typed as ConstraintLayout despite its ll prefix; the layout must declare a ConstraintLayout
   * under this ID or the lookup throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llOrderReception;

  /**
   * A RecyclerView despite its rl prefix; it shows no items until a caller gives it an adapter and
   * a layout manager, neither of which this binding sets.
   */
  @NonNull
  public final RecyclerView rlOrderChange;

  @NonNull
  public final RelativeLayout rlRelay;

  /**
   * One of seven fields typed as the kyleduo SwitchButton; the layout must declare that class
   * under each of their IDs, since bind casts on assignment.
   */
  @NonNull
  public final SwitchButton sbRelay;

  @NonNull
  public final ImageView ivAppointOnService;

  @NonNull
  public final SwitchButton sbAppoint;

  @NonNull
  public final RelativeLayout rlReservationCard;

  @NonNull
  public final TextView tvReservationCard;

  @NonNull
  public final RelativeLayout rlTaxiAutoGrab;

  @NonNull
  public final SwitchButton sbTaxiRalriro;

  @NonNull
  public final TextView tvTaxiAutoGrabDesc;

  /**
   * One of three AppCompatImageView fields; unlike ivAppointOnService, ivOneOrderHome and
   * ivMoreOrderHome, these need an AppCompatImageView at run time.
   */
  @NonNull
  public final AppCompatImageView ivMiaodongAutoGrab;

  @NonNull
  public final AppCompatImageView ivMiaodong1;

  @NonNull
  public final AppCompatImageView ivMiaodong2;

  @NonNull
  public final RelativeLayout rlAppointAutoGrab;

  @NonNull
  public final SwitchButton sbAppointAutoGrab;

  @NonNull
  public final RelativeLayout rlAppointAutoGrabSetting;

  @NonNull
  public final LinearLayout layoutGoHome;

  @NonNull
  public final SwitchButton sbGoHome;

  @NonNull
  public final RelativeLayout rlHomeAddress;

  @NonNull
  public final TextView tvHomeAddress;

  @NonNull
  public final TextView tvHomeTips;

  @NonNull
  public final LinearLayout layoutTypeSwitch;

  @NonNull
  public final LinearLayout homeTypeHeader;

  @NonNull
  public final LinearLayout homeTypeContent;

  /**
   * Forms a group with ivOneOrderHome, tvFirstTypeTitle and tvFirstTypeDesc, mirrored by
   * clMoreOrderHome with ivMoreOrderHome, tvSecondTypeTitle and tvSecondTypeDesc; code that
   * updates one group usually needs the matching fields of the other.
   */
  @NonNull
  public final ConstraintLayout clOneOrderHome;

  @NonNull
  public final ImageView ivOneOrderHome;

  @NonNull
  public final TextView tvFirstTypeTitle;

  @NonNull
  public final TextView tvFirstTypeDesc;

  @NonNull
  public final ConstraintLayout clMoreOrderHome;

  @NonNull
  public final ImageView ivMoreOrderHome;

  @NonNull
  public final TextView tvSecondTypeTitle;

  @NonNull
  public final TextView tvSecondTypeDesc;

  @NonNull
  public final LinearLayout layoutGoByWay;

  @NonNull
  public final SwitchButton sbGoByWay;

  @NonNull
  public final TextView tvBywayRestCount;

  @NonNull
  public final RelativeLayout rlBywayAddress;

  @NonNull
  public final TextView tvBywayAddress;

  @NonNull
  public final LinearLayout keyTrafficControlLayout;

  @NonNull
  public final TextView trafficControlSettingContent;

  @NonNull
  public final RelativeLayout rlOrderDetect;

  @NonNull
  public final LinearLayout keyFloatWindowLayout;

  @NonNull
  public final TextView kedDialogOrderSettingsItemTitle;

  /**
   * A SwitchButton despite the Btn suffix, the seventh of the switch fields.
   */
  @NonNull
  public final SwitchButton kedDialogOrderSettingsItemBtn;

  /**
   * The only FrameLayout the binding exposes; like every other field it must be present in the
   * layout even if nothing is ever placed in it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * A custom OrderSettingPop view; the layout must declare that class under pop_tips, or the
   * lookup assignment throws ClassCastException.
   */
  @NonNull
  public final OrderSettingPop popTips;

  /**
   * Arguments are positional and many share a type (12 TextViews, 9 RelativeLayouts, 7
   * SwitchButtons), so swapping two of them in the call at the end of bind still compiles but
   * binds the wrong views; keep that call in field order.
   */
  private OrderSettingBinding(@NonNull ConstraintLayout root, @NonNull RelativeLayout rlCloseDialog, @NonNull LinearLayout orderItemLayout, @NonNull ConstraintLayout llOrderReception, @NonNull RecyclerView rlOrderChange, @NonNull RelativeLayout rlRelay, @NonNull SwitchButton sbRelay, @NonNull ImageView ivAppointOnService, @NonNull SwitchButton sbAppoint, @NonNull RelativeLayout rlReservationCard, @NonNull TextView tvReservationCard, @NonNull RelativeLayout rlTaxiAutoGrab, @NonNull SwitchButton sbTaxiRalriro, @NonNull TextView tvTaxiAutoGrabDesc, @NonNull AppCompatImageView ivMiaodongAutoGrab, @NonNull AppCompatImageView ivMiaodong1, @NonNull AppCompatImageView ivMiaodong2, @NonNull RelativeLayout rlAppointAutoGrab, @NonNull SwitchButton sbAppointAutoGrab, @NonNull RelativeLayout rlAppointAutoGrabSetting, @NonNull LinearLayout layoutGoHome, @NonNull SwitchButton sbGoHome, @NonNull RelativeLayout rlHomeAddress, @NonNull TextView tvHomeAddress, @NonNull TextView tvHomeTips, @NonNull LinearLayout layoutTypeSwitch, @NonNull LinearLayout homeTypeHeader, @NonNull LinearLayout homeTypeContent, @NonNull ConstraintLayout clOneOrderHome, @NonNull ImageView ivOneOrderHome, @NonNull TextView tvFirstTypeTitle, @NonNull TextView tvFirstTypeDesc, @NonNull ConstraintLayout clMoreOrderHome, @NonNull ImageView ivMoreOrderHome, @NonNull TextView tvSecondTypeTitle, @NonNull TextView tvSecondTypeDesc, @NonNull LinearLayout layoutGoByWay, @NonNull SwitchButton sbGoByWay, @NonNull TextView tvBywayRestCount, @NonNull RelativeLayout rlBywayAddress, @NonNull TextView tvBywayAddress, @NonNull LinearLayout keyTrafficControlLayout, @NonNull TextView trafficControlSettingContent, @NonNull RelativeLayout rlOrderDetect, @NonNull LinearLayout keyFloatWindowLayout, @NonNull TextView kedDialogOrderSettingsItemTitle, @NonNull SwitchButton kedDialogOrderSettingsItemBtn, @NonNull FrameLayout fragmentContainer, @NonNull OrderSettingPop popTips) {
    this.root = root;
    this.rlCloseDialog = rlCloseDialog;
    this.orderItemLayout = orderItemLayout;
    this.llOrderReception = llOrderReception;
    this.rlOrderChange = rlOrderChange;
    this.rlRelay = rlRelay;
    this.sbRelay = sbRelay;
    this.ivAppointOnService = ivAppointOnService;
    this.sbAppoint = sbAppoint;
    this.rlReservationCard = rlReservationCard;
    this.tvReservationCard = tvReservationCard;
    this.rlTaxiAutoGrab = rlTaxiAutoGrab;
    this.sbTaxiRalriro = sbTaxiRalriro;
    this.tvTaxiAutoGrabDesc = tvTaxiAutoGrabDesc;
    this.ivMiaodongAutoGrab = ivMiaodongAutoGrab;
    this.ivMiaodong1 = ivMiaodong1;
    this.ivMiaodong2 = ivMiaodong2;
    this.rlAppointAutoGrab = rlAppointAutoGrab;
    this.sbAppointAutoGrab = sbAppointAutoGrab;
    this.rlAppointAutoGrabSetting = rlAppointAutoGrabSetting;
    this.layoutGoHome = layoutGoHome;
    this.sbGoHome = sbGoHome;
    this.rlHomeAddress = rlHomeAddress;
    this.tvHomeAddress = tvHomeAddress;
    this.tvHomeTips = tvHomeTips;
    this.layoutTypeSwitch = layoutTypeSwitch;
    this.homeTypeHeader = homeTypeHeader;
    this.homeTypeContent = homeTypeContent;
    this.clOneOrderHome = clOneOrderHome;
    this.ivOneOrderHome = ivOneOrderHome;
    this.tvFirstTypeTitle = tvFirstTypeTitle;
    this.tvFirstTypeDesc = tvFirstTypeDesc;
    this.clMoreOrderHome = clMoreOrderHome;
    this.ivMoreOrderHome = ivMoreOrderHome;
    this.tvSecondTypeTitle = tvSecondTypeTitle;
    this.tvSecondTypeDesc = tvSecondTypeDesc;
    this.layoutGoByWay = layoutGoByWay;
    this.sbGoByWay = sbGoByWay;
    this.tvBywayRestCount = tvBywayRestCount;
    this.rlBywayAddress = rlBywayAddress;
    this.tvBywayAddress = tvBywayAddress;
    this.keyTrafficControlLayout = keyTrafficControlLayout;
    this.trafficControlSettingContent = trafficControlSettingContent;
    this.rlOrderDetect = rlOrderDetect;
    this.keyFloatWindowLayout = keyFloatWindowLayout;
    this.kedDialogOrderSettingsItemTitle = kedDialogOrderSettingsItemTitle;
    this.kedDialogOrderSettingsItemBtn = kedDialogOrderSettingsItemBtn;
    this.fragmentContainer = fragmentContainer;
    this.popTips = popTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance as the public root field.
    return root;
  }

  @NonNull
  public static OrderSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of parent, which bind needs
    // to cast; parent, when given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.dialog_order_setting_layout, parent, false);
    // When attachToParent is true, parent must be non-null for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that carries these IDs, not only one made by inflate; rootView itself is
   * never matched, only its descendants.
   */
  @NonNull
  public static OrderSettingBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the view that came
    // back null.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first absent ID, so the exception names only
      // that one and later views are never checked.
      id = R.id.rl_close_dialog;
      RelativeLayout rlCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseDialog == null) {
        break missingId;
      }

      id = R.id.order_item_layout;
      LinearLayout orderItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderItemLayout == null) {
        break missingId;
      }

      id = R.id.ll_order_reception;
      // findChildViewById infers its return type from this assignment, so a view of another class
      // under ll_order_reception throws ClassCastException here instead of the
      // NullPointerException below.
      ConstraintLayout llOrderReception = ViewBindings.findChildViewById(rootView, id);
      if (llOrderReception == null) {
        break missingId;
      }

      id = R.id.rl_order_change;
      // The RecyclerView is found by ID like any other view; this lookup does not check whether it
      // has an adapter.
      RecyclerView rlOrderChange = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderChange == null) {
        break missingId;
      }

      id = R.id.rl_relay;
      RelativeLayout rlRelay = ViewBindings.findChildViewById(rootView, id);
      if (rlRelay == null) {
        break missingId;
      }

      id = R.id.sb_relay;
      // The first of the SwitchButton lookups; each one fails if the layout declares a different
      // view class under the ID.
      SwitchButton sbRelay = ViewBindings.findChildViewById(rootView, id);
      if (sbRelay == null) {
        break missingId;
      }

      id = R.id.iv_appoint_on_service;
      ImageView ivAppointOnService = ViewBindings.findChildViewById(rootView, id);
      if (ivAppointOnService == null) {
        break missingId;
      }

      id = R.id.sb_appoint;
      SwitchButton sbAppoint = ViewBindings.findChildViewById(rootView, id);
      if (sbAppoint == null) {
        break missingId;
      }

      id = R.id.rl_reservation_card;
      RelativeLayout rlReservationCard = ViewBindings.findChildViewById(rootView, id);
      if (rlReservationCard == null) {
        break missingId;
      }

      id = R.id.tv_reservation_card;
      TextView tvReservationCard = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationCard == null) {
        break missingId;
      }

      id = R.id.rl_taxi_auto_grab;
      RelativeLayout rlTaxiAutoGrab = ViewBindings.findChildViewById(rootView, id);
      if (rlTaxiAutoGrab == null) {
        break missingId;
      }

      id = R.id.sb_taxi_ralriro;
      SwitchButton sbTaxiRalriro = ViewBindings.findChildViewById(rootView, id);
      if (sbTaxiRalriro == null) {
        break missingId;
      }

      id = R.id.tv_taxi_auto_grab_desc;
      TextView tvTaxiAutoGrabDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxiAutoGrabDesc == null) {
        break missingId;
      }

      id = R.id.iv_miaodong_auto_grab;
      // Needs an AppCompatImageView at run time, unlike the plain ImageView lookups such as
      // iv_appoint_on_service.
      AppCompatImageView ivMiaodongAutoGrab = ViewBindings.findChildViewById(rootView, id);
      if (ivMiaodongAutoGrab == null) {
        break missingId;
      }

      id = R.id.iv_miaodong_1;
      AppCompatImageView ivMiaodong1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMiaodong1 == null) {
        break missingId;
      }

      id = R.id.iv_miaodong_2;
      AppCompatImageView ivMiaodong2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMiaodong2 == null) {
        break missingId;
      }

      id = R.id.rl_appoint_auto_grab;
      RelativeLayout rlAppointAutoGrab = ViewBindings.findChildViewById(rootView, id);
      if (rlAppointAutoGrab == null) {
        break missingId;
      }

      id = R.id.sb_appoint_auto_grab;
      SwitchButton sbAppointAutoGrab = ViewBindings.findChildViewById(rootView, id);
      if (sbAppointAutoGrab == null) {
        break missingId;
      }

      id = R.id.rl_appoint_auto_grab_setting;
      RelativeLayout rlAppointAutoGrabSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlAppointAutoGrabSetting == null) {
        break missingId;
      }

      id = R.id.layout_go_home;
      LinearLayout layoutGoHome = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoHome == null) {
        break missingId;
      }

      id = R.id.sb_go_home;
      SwitchButton sbGoHome = ViewBindings.findChildViewById(rootView, id);
      if (sbGoHome == null) {
        break missingId;
      }

      id = R.id.rl_home_address;
      RelativeLayout rlHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeAddress == null) {
        break missingId;
      }

      id = R.id.tv_home_address;
      TextView tvHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAddress == null) {
        break missingId;
      }

      id = R.id.tv_home_tips;
      TextView tvHomeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTips == null) {
        break missingId;
      }

      id = R.id.layout_type_switch;
      LinearLayout layoutTypeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeSwitch == null) {
        break missingId;
      }

      id = R.id.home_type_header;
      LinearLayout homeTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeTypeHeader == null) {
        break missingId;
      }

      id = R.id.home_type_content;
      LinearLayout homeTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (homeTypeContent == null) {
        break missingId;
      }

      id = R.id.cl_one_order_home;
      // The paired groups are looked up container first, then icon, title and description, the
      // same order as their fields.
      ConstraintLayout clOneOrderHome = ViewBindings.findChildViewById(rootView, id);
      if (clOneOrderHome == null) {
        break missingId;
      }

      id = R.id.iv_one_order_home;
      ImageView ivOneOrderHome = ViewBindings.findChildViewById(rootView, id);
      if (ivOneOrderHome == null) {
        break missingId;
      }

      id = R.id.tv_first_type_title;
      TextView tvFirstTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_first_type_desc;
      TextView tvFirstTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTypeDesc == null) {
        break missingId;
      }

      id = R.id.cl_more_order_home;
      ConstraintLayout clMoreOrderHome = ViewBindings.findChildViewById(rootView, id);
      if (clMoreOrderHome == null) {
        break missingId;
      }

      id = R.id.iv_more_order_home;
      ImageView ivMoreOrderHome = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOrderHome == null) {
        break missingId;
      }

      id = R.id.tv_second_type_title;
      TextView tvSecondTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_second_type_desc;
      TextView tvSecondTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTypeDesc == null) {
        break missingId;
      }

      id = R.id.layout_go_by_way;
      LinearLayout layoutGoByWay = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoByWay == null) {
        break missingId;
      }

      id = R.id.sb_go_by_way;
      SwitchButton sbGoByWay = ViewBindings.findChildViewById(rootView, id);
      if (sbGoByWay == null) {
        break missingId;
      }

      id = R.id.tv_byway_rest_count;
      TextView tvBywayRestCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBywayRestCount == null) {
        break missingId;
      }

      id = R.id.rl_byway_address;
      RelativeLayout rlBywayAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlBywayAddress == null) {
        break missingId;
      }

      id = R.id.tv_byway_address;
      TextView tvBywayAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBywayAddress == null) {
        break missingId;
      }

      id = R.id.key_traffic_control_layout;
      // Nesting does not matter: findChildViewById searches every subtree below rootView, so IDs
      // inside inner containers such as key_traffic_control_layout resolve the same way as
      // top-level ones.
      LinearLayout keyTrafficControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyTrafficControlLayout == null) {
        break missingId;
      }

      id = R.id.traffic_control_setting_content;
      TextView trafficControlSettingContent = ViewBindings.findChildViewById(rootView, id);
      if (trafficControlSettingContent == null) {
        break missingId;
      }

      id = R.id.rl_order_detect;
      RelativeLayout rlOrderDetect = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderDetect == null) {
        break missingId;
      }

      id = R.id.key_float_window_layout;
      LinearLayout keyFloatWindowLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyFloatWindowLayout == null) {
        break missingId;
      }

      id = R.id.ked_dialog_order_settings_item_title;
      TextView kedDialogOrderSettingsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (kedDialogOrderSettingsItemTitle == null) {
        break missingId;
      }

      id = R.id.ked_dialog_order_settings_item_btn;
      SwitchButton kedDialogOrderSettingsItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (kedDialogOrderSettingsItemBtn == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.pop_tips;
      // Last lookup; a layout that lacks both pop_tips and an earlier view reports only the
      // earlier one.
      OrderSettingPop popTips = ViewBindings.findChildViewById(rootView, id);
      if (popTips == null) {
        break missingId;
      }

      // Reached only when all 48 lookups succeeded; the cast requires the inflated root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new OrderSettingBinding((ConstraintLayout) rootView, rlCloseDialog, orderItemLayout, llOrderReception, rlOrderChange, rlRelay, sbRelay, ivAppointOnService, sbAppoint, rlReservationCard, tvReservationCard, rlTaxiAutoGrab, sbTaxiRalriro, tvTaxiAutoGrabDesc, ivMiaodongAutoGrab, ivMiaodong1, ivMiaodong2, rlAppointAutoGrab, sbAppointAutoGrab, rlAppointAutoGrabSetting, layoutGoHome, sbGoHome, rlHomeAddress, tvHomeAddress, tvHomeTips, layoutTypeSwitch, homeTypeHeader, homeTypeContent, clOneOrderHome, ivOneOrderHome, tvFirstTypeTitle, tvFirstTypeDesc, clMoreOrderHome, ivMoreOrderHome, tvSecondTypeTitle, tvSecondTypeDesc, layoutGoByWay, sbGoByWay, tvBywayRestCount, rlBywayAddress, tvBywayAddress, keyTrafficControlLayout, trafficControlSettingContent, rlOrderDetect, keyFloatWindowLayout, kedDialogOrderSettingsItemTitle, kedDialogOrderSettingsItemBtn, fragmentContainer, popTips);
    }
    // id still holds the ID that came back null, and getResourceName turns it into its
    // package:id/name form; for example, if every lookup before sb_go_home passed and that view is
    // absent, the message ends in id/sb_go_home.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to handle it; each binding in this package
    // uses the same message format.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
