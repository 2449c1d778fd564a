/*
 * Gives the work-on fragment typed access to twenty-four views in its layout: buttons, banners,
 * cards, inner layouts and six ViewStubs whose layouts are only created when they are inflated.
 * The inflate overloads create the layout, optionally attach it, and hand the new root to bind.
 * bind looks up every id in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find. All references are final and set
 * once in the constructor, so one binding describes exactly one inflated tree.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.widget.DrawableTopCenterButton;
import com.briletia.car.driver.home.widget.HomeCommonCardView;
import com.briletia.car.driver.home.widget.TaskStudyView;
import com.briletia.car.driver.home.widget.TipsTextSwitcher;
import com.briletia.car.driver.home.widget.TodayStatisticsLightViewOld;
import com.briletia.car.driver.home.widget.task.TaskWorkOnDialogView;
import com.briletia.driver.map.navi.view.CommonButtonView;
import com.briletia.lib.view.NorleNoView;
import com.briletia.lib.view.scrollbanner.ScrollBannerRecyclerView;

public final class FragmentWorkOnBinding implements ViewBinding {
  /**
   * The layout's root, cast from the view given to bind; a root of any other type makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScrollBannerRecyclerView bannerView;

  /**
   * Found under R.id.bottom_container. It is the second lookup, so its absence is reported even
   * when later views are also missing.
   */
  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * Found under R.id.cruise_map_view. Like the other ViewStub fields, it refers to the stub
   * itself. Once ViewStub.inflate() runs, the stub is replaced in its parent, so use the view that
   * inflate() returns rather than this field.
   */
  @NonNull
  public final ViewStub cruiseMapStub;

  /**
   * Found under R.id.fl_regeo_address; whatever view carries that id must be a ViewStub, or the
   * assignment in bind fails.
   */
  @NonNull
  public final ViewStub regeoAddressStub;

  /**
   * Found under R.id.include_online_retention and typed as TaskStudyView.
   */
  @NonNull
  public final TaskStudyView onlineRetentionView;

  @NonNull
  public final ImageView activityCloseView;

  @NonNull
  public final ImageView activityIconView;

  /**
   * Found under R.id.ll_no_pre_order_vs; preOrderStub is the matching stub from
   * R.id.ll_pre_order_vs.
   */
  @NonNull
  public final ViewStub noPreOrderStub;

  /**
   * A ConstraintLayout found under R.id.ll_operation_function.
   */
  @NonNull
  public final ConstraintLayout operationFunctionLayout;

  @NonNull
  public final ViewStub preOrderStub;

  @NonNull
  public final CommonButtonView locateButton;

  /**
   * The four DrawableTopCenterButton fields come from the rb_charge, rb_preview_driver_task,
   * rb_preview_heatmap and rb_preview_reservation_list ids, looked up in that order.
   */
  @NonNull
  public final DrawableTopCenterButton chargeButton;

  @NonNull
  public final DrawableTopCenterButton previewDriverTaskButton;

  @NonNull
  public final DrawableTopCenterButton previewHeatmapButton;

  @NonNull
  public final DrawableTopCenterButton previewReservationListButton;

  /**
   * Found under R.id.rl_activity; activityIconView and activityCloseView come from
   * iv_activity_icon and iv_activity_close.
   */
  @NonNull
  public final RelativeLayout activityLayout;

  /**
   * Found under R.id.safety_button_view and typed as NorleNoView.
   */
  @NonNull
  public final NorleNoView safetyButton;

  /**
   * Found under R.id.task_show_dialog; it is a view inside this layout, returned by the same child
   * lookup as the others.
   */
  @NonNull
  public final TaskWorkOnDialogView taskDialogView;

  /**
   * Found under R.id.today_stat_dark_view.
   */
  @NonNull
  public final TodayStatisticsLightViewOld todayStatView;

  @NonNull
  public final TipsTextSwitcher tipsSwitcher;

  /**
   * Kept as a plain View, so a view of any type with R.id.view_heatmap_notice satisfies the
   * lookup.
   */
  @NonNull
  public final View heatmapNoticeView;

  @NonNull
  public final HomeCommonCardView commonCardView;

  /**
   * Found under R.id.vs_charge_station_card. This stub and orderByWayTipStub are the last two
   * lookups in bind.
   */
  @NonNull
  public final ViewStub chargeStationStub;

  @NonNull
  public final ViewStub orderByWayTipStub;

  public FragmentWorkOnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollBannerRecyclerView bannerView, @NonNull LinearLayout bottomContainer,
      @NonNull ViewStub cruiseMapStub, @NonNull ViewStub regeoAddressStub,
      @NonNull TaskStudyView onlineRetentionView, @NonNull ImageView activityCloseView,
      @NonNull ImageView activityIconView, @NonNull ViewStub noPreOrderStub,
      @NonNull ConstraintLayout operationFunctionLayout, @NonNull ViewStub preOrderStub,
      @NonNull CommonButtonView locateButton, @NonNull DrawableTopCenterButton chargeButton,
      @NonNull DrawableTopCenterButton previewDriverTaskButton,
      @NonNull DrawableTopCenterButton previewHeatmapButton,
      @NonNull DrawableTopCenterButton previewReservationListButton,
      @NonNull RelativeLayout activityLayout, @NonNull NorleNoView safetyButton,
      @NonNull TaskWorkOnDialogView taskDialogView,
      @NonNull TodayStatisticsLightViewOld todayStatView, @NonNull TipsTextSwitcher tipsSwitcher,
      @NonNull View heatmapNoticeView, @NonNull HomeCommonCardView commonCardView,
      @NonNull ViewStub chargeStationStub, @NonNull ViewStub orderByWayTipStub) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.bottomContainer = bottomContainer;
    this.cruiseMapStub = cruiseMapStub;
    this.regeoAddressStub = regeoAddressStub;
    this.onlineRetentionView = onlineRetentionView;
    this.activityCloseView = activityCloseView;
    this.activityIconView = activityIconView;
    this.noPreOrderStub = noPreOrderStub;
    this.operationFunctionLayout = operationFunctionLayout;
    this.preOrderStub = preOrderStub;
    this.locateButton = locateButton;
    this.chargeButton = chargeButton;
    this.previewDriverTaskButton = previewDriverTaskButton;
    this.previewHeatmapButton = previewHeatmapButton;
    this.previewReservationListButton = previewReservationListButton;
    this.activityLayout = activityLayout;
    this.safetyButton = safetyButton;
    this.taskDialogView = taskDialogView;
    this.todayStatView = todayStatView;
    this.tipsSwitcher = tipsSwitcher;
    this.heatmapNoticeView = heatmapNoticeView;
    this.commonCardView = commonCardView;
    this.chargeStationStub = chargeStationStub;
    this.orderByWayTipStub = orderByWayTipStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkOnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params are generated for it. Attachment is left to
    // the step below, so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_work_on, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws a NullPointerException,
    // so callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkOnBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // A labeled block lets each failed lookup break straight to the throw below while id still
    // holds the failing resource. For example, if R.id.cruise_map_view is absent, the first two
    // lookups succeed and id is left at cruise_map_view. The remaining twenty-one lookups are
    // skipped, and the message names that id.
    missingId: {
      id = R.id.banner_activity_view;
      ScrollBannerRecyclerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.cruise_map_view;
      ViewStub cruiseMapStub = ViewBindings.findChildViewById(rootView, id);
      if (cruiseMapStub == null) {
        break missingId;
      }

      id = R.id.fl_regeo_address;
      ViewStub regeoAddressStub = ViewBindings.findChildViewById(rootView, id);
      if (regeoAddressStub == null) {
        break missingId;
      }

      id = R.id.include_online_retention;
      TaskStudyView onlineRetentionView = ViewBindings.findChildViewById(rootView, id);
      if (onlineRetentionView == null) {
        break missingId;
      }

      id = R.id.iv_activity_close;
      ImageView activityCloseView = ViewBindings.findChildViewById(rootView, id);
      if (activityCloseView == null) {
        break missingId;
      }

      id = R.id.iv_activity_icon;
      ImageView activityIconView = ViewBindings.findChildViewById(rootView, id);
      if (activityIconView == null) {
        break missingId;
      }

      id = R.id.ll_no_pre_order_vs;
      ViewStub noPreOrderStub = ViewBindings.findChildViewById(rootView, id);
      if (noPreOrderStub == null) {
        break missingId;
      }

      id = R.id.ll_operation_function;
      ConstraintLayout operationFunctionLayout = ViewBindings.findChildViewById(rootView, id);
      if (operationFunctionLayout == null) {
        break missingId;
      }

      id = R.id.ll_pre_order_vs;
      ViewStub preOrderStub = ViewBindings.findChildViewById(rootView, id);
      if (preOrderStub == null) {
        break missingId;
      }

      id = R.id.locate_button_view;
      CommonButtonView locateButton = ViewBindings.findChildViewById(rootView, id);
      if (locateButton == null) {
        break missingId;
      }

      id = R.id.rb_charge;
      DrawableTopCenterButton chargeButton = ViewBindings.findChildViewById(rootView, id);
      if (chargeButton == null) {
        break missingId;
      }

      id = R.id.rb_preview_driver_task;
      DrawableTopCenterButton previewDriverTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (previewDriverTaskButton == null) {
        break missingId;
      }

      id = R.id.rb_preview_heatmap;
      DrawableTopCenterButton previewHeatmapButton = ViewBindings.findChildViewById(rootView, id);
      if (previewHeatmapButton == null) {
        break missingId;
      }

      id = R.id.rb_preview_reservation_list;
      DrawableTopCenterButton previewReservationListButton = ViewBindings.findChildViewById(rootView, id);
      if (previewReservationListButton == null) {
        break missingId;
      }

      id = R.id.rl_activity;
      RelativeLayout activityLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLayout == null) {
        break missingId;
      }

      id = R.id.safety_button_view;
      NorleNoView safetyButton = ViewBindings.findChildViewById(rootView, id);
      if (safetyButton == null) {
        break missingId;
      }

      id = R.id.task_show_dialog;
      TaskWorkOnDialogView taskDialogView = ViewBindings.findChildViewById(rootView, id);
      if (taskDialogView == null) {
        break missingId;
      }

      id = R.id.today_stat_dark_view;
      TodayStatisticsLightViewOld todayStatView = ViewBindings.findChildViewById(rootView, id);
      if (todayStatView == null) {
        break missingId;
      }

      id = R.id.ts_tips;
      TipsTextSwitcher tipsSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (tipsSwitcher == null) {
        break missingId;
      }

      id = R.id.view_heatmap_notice;
      View heatmapNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (heatmapNoticeView == null) {
        break missingId;
      }

      id = R.id.view_home_common_card;
      HomeCommonCardView commonCardView = ViewBindings.findChildViewById(rootView, id);
      if (commonCardView == null) {
        break missingId;
      }

      id = R.id.vs_charge_station_card;
      ViewStub chargeStationStub = ViewBindings.findChildViewById(rootView, id);
      if (chargeStationStub == null) {
        break missingId;
      }

      id = R.id.vs_order_by_way_tip;
      ViewStub orderByWayTipStub = ViewBindings.findChildViewById(rootView, id);
      if (orderByWayTipStub == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed. The argument order must match the
      // constructor's parameters, and the cast requires the layout's root to be a
      // ConstraintLayout.
      return new FragmentWorkOnBinding((ConstraintLayout) rootView, bannerView, bottomContainer,
          cruiseMapStub, regeoAddressStub, onlineRetentionView, activityCloseView, activityIconView,
          noPreOrderStub, operationFunctionLayout, preOrderStub, locateButton, chargeButton,
          previewDriverTaskButton, previewHeatmapButton, previewReservationListButton,
          activityLayout, safetyButton, taskDialogView, todayStatView, tipsSwitcher,
          heatmapNoticeView, commonCardView, chargeStationStub, orderByWayTipStub);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
