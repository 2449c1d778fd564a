/*
 * Wraps the fragment_index layout, a RelativeLayout root with thirty required descendants, among
 * them a ViewStub, a LottieAnimationView, four DrawableTopCenterButton controls and several custom
 * widget types, each kept in a public final field. Either inflate overload builds the view tree
 * and hands it to bind, which resolves every ID in a fixed order and calls the constructor only
 * after all lookups succeed, so a binding it returns has no null field. A missing ID aborts
 * binding with a NullPointerException that names the first one missed. The class keeps no state
 * beyond these view references.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.t3.widget.StatusPlaceholder;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.index.preorder.WaitServePreOrderPopup;
import com.briletia.car.driver.home.index.task.IndexTaskView;
import com.briletia.car.driver.home.index.work.IndexWorkView;
import com.briletia.car.driver.home.index.work.WorkOnExPopView;
import com.briletia.car.driver.home.widget.DrawableTopCenterButton;
import com.briletia.car.driver.home.widget.TipsTextSwitcher;
import com.briletia.car.driver.home.widget.TodayStatisticsLightView;
import com.briletia.driver.map.navi.view.CommonButtonView;
import com.briletia.lib.view.NorleNoView;
import com.briletia.lib.view.scrollbanner.ScrollBannerRecyclerView;

public final class FragmentIndexBinding implements ViewBinding {
  /**
   * The object the inflater returned for the layout's top element; getRoot hands it back so
   * callers can add it to a container.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ScrollBannerRecyclerView bannerActivityView;

  /**
   * Holds the stub itself, not what it later inflates: once a ViewStub is inflated it removes
   * itself from the tree, so code that needs the inflated content must keep the view returned by
   * inflate rather than reuse this field.
   */
  @NonNull
  public final ViewStub cruiseMapView;

  @NonNull
  public final FrameLayout flPreviewHeatmap;

  @NonNull
  public final LinearLayout homeTopTips;

  @NonNull
  public final FrameLayout indexCard;

  @NonNull
  public final LinearLayout indexCardLayout;

  @NonNull
  public final FrameLayout indexFloatIcon;

  @NonNull
  public final ImageView indexFunctionFold;

  @NonNull
  public final ImageView indexIvActivityClose;

  @NonNull
  public final ImageView indexIvActivityIcon;

  @NonNull
  public final RelativeLayout indexRefreshWhole;

  @NonNull
  public final RelativeLayout indexRlActivity;

  @NonNull
  public final StatusPlaceholder indexStatusHolder;

  @NonNull
  public final IndexTaskView indexTask;

  @NonNull
  public final IndexWorkView indexWork;

  @NonNull
  public final LottieAnimationView indexWorkOnRipple;

  @NonNull
  public final ImageView ivPrize;

  @NonNull
  public final ImageView ivUnServePreOrderCount;

  @NonNull
  public final LinearLayout llOperationFunction;

  @NonNull
  public final CommonButtonView locateButtonView;

  @NonNull
  public final DrawableTopCenterButton rbCharge;

  @NonNull
  public final DrawableTopCenterButton rbIndexRefresh;

  @NonNull
  public final DrawableTopCenterButton rbPreviewHeatmap;

  @NonNull
  public final DrawableTopCenterButton rbPreviewReservationList;

  @NonNull
  public final NorleNoView safetyButtonView;

  @NonNull
  public final TodayStatisticsLightView todayStatDarkView;

  @NonNull
  public final TipsTextSwitcher tsTips;

  @NonNull
  public final ImageView viewHeatmapNotice;

  @NonNull
  public final WaitServePreOrderPopup viewWaitServePreorderPopup;

  @NonNull
  public final WorkOnExPopView workOnExPop;

  public FragmentIndexBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollBannerRecyclerView bannerActivityView, @NonNull ViewStub cruiseMapView,
      @NonNull FrameLayout flPreviewHeatmap, @NonNull LinearLayout homeTopTips,
      @NonNull FrameLayout indexCard, @NonNull LinearLayout indexCardLayout,
      @NonNull FrameLayout indexFloatIcon, @NonNull ImageView indexFunctionFold,
      @NonNull ImageView indexIvActivityClose, @NonNull ImageView indexIvActivityIcon,
      @NonNull RelativeLayout indexRefreshWhole, @NonNull RelativeLayout indexRlActivity,
      @NonNull StatusPlaceholder indexStatusHolder, @NonNull IndexTaskView indexTask,
      @NonNull IndexWorkView indexWork, @NonNull LottieAnimationView indexWorkOnRipple,
      @NonNull ImageView ivPrize, @NonNull ImageView ivUnServePreOrderCount,
      @NonNull LinearLayout llOperationFunction, @NonNull CommonButtonView locateButtonView,
      @NonNull DrawableTopCenterButton rbCharge, @NonNull DrawableTopCenterButton rbIndexRefresh,
      @NonNull DrawableTopCenterButton rbPreviewHeatmap,
      @NonNull DrawableTopCenterButton rbPreviewReservationList,
      @NonNull NorleNoView safetyButtonView,
      @NonNull TodayStatisticsLightView todayStatDarkView, @NonNull TipsTextSwitcher tsTips,
      @NonNull ImageView viewHeatmapNotice,
      @NonNull WaitServePreOrderPopup viewWaitServePreorderPopup,
      @NonNull WorkOnExPopView workOnExPop) {
    this.rootView = rootView;
    this.bannerActivityView = bannerActivityView;
    this.cruiseMapView = cruiseMapView;
    this.flPreviewHeatmap = flPreviewHeatmap;
    this.homeTopTips = homeTopTips;
    this.indexCard = indexCard;
    this.indexCardLayout = indexCardLayout;
    this.indexFloatIcon = indexFloatIcon;
    this.indexFunctionFold = indexFunctionFold;
    this.indexIvActivityClose = indexIvActivityClose;
    this.indexIvActivityIcon = indexIvActivityIcon;
    this.indexRefreshWhole = indexRefreshWhole;
    this.indexRlActivity = indexRlActivity;
    this.indexStatusHolder = indexStatusHolder;
    this.indexTask = indexTask;
    this.indexWork = indexWork;
    this.indexWorkOnRipple = indexWorkOnRipple;
    this.ivPrize = ivPrize;
    this.ivUnServePreOrderCount = ivUnServePreOrderCount;
    this.llOperationFunction = llOperationFunction;
    this.locateButtonView = locateButtonView;
    this.rbCharge = rbCharge;
    this.rbIndexRefresh = rbIndexRefresh;
    this.rbPreviewHeatmap = rbPreviewHeatmap;
    this.rbPreviewReservationList = rbPreviewReservationList;
    this.safetyButtonView = safetyButtonView;
    this.todayStatDarkView = todayStatDarkView;
    this.tsTips = tsTips;
    this.viewHeatmapNotice = viewHeatmapNotice;
    this.viewWaitServePreorderPopup = viewWaitServePreorderPopup;
    this.workOnExPop = workOnExPop;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build layout params from, so the root's layout_
   * attributes are not turned into params and the root is returned unattached.
   */
  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater create layout params of the parent's type;
    // attaching is kept out of inflate and done by the explicit addView below, so the same root
    // object is what bind receives.
    View root = inflater.inflate(R.layout.fragment_index, parent, false);
    if (attachToParent) {
      // The root joins the parent before bind runs, so a lookup failure still leaves it attached;
      // passing true also needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root passed in, not only one inflated by this class, as long as every required ID
   * is present among its descendants.
   */
  @NonNull
  public static FragmentIndexBinding bind(@NonNull View rootView) {
    // Every lookup below follows the same pattern: record the ID, search for it, break out of the
    // labelled block on null. The lookups run in alphabetical order of resource name, and that
    // order decides which missing ID gets reported.
    int id;
    missingId: {
      // The search covers the root's descendants, and assigning the result to a typed local
      // inserts a cast, so a view that has the right ID but the wrong class throws
      // ClassCastException here rather than breaking out.
      id = R.id.banner_activity_view;
      ScrollBannerRecyclerView bannerActivityView = ViewBindings.findChildViewById(rootView, id);
      if (bannerActivityView == null) {
        break missingId;
      }

      // A ViewStub is only found while it is still in the tree; if it has already been inflated it
      // has removed itself, so binding such a root breaks out here and reports cruise_map_view.
      id = R.id.cruise_map_view;
      ViewStub cruiseMapView = ViewBindings.findChildViewById(rootView, id);
      if (cruiseMapView == null) {
        break missingId;
      }

      id = R.id.fl_preview_heatmap;
      FrameLayout flPreviewHeatmap = ViewBindings.findChildViewById(rootView, id);
      if (flPreviewHeatmap == null) {
        break missingId;
      }

      id = R.id.home_top_tips;
      LinearLayout homeTopTips = ViewBindings.findChildViewById(rootView, id);
      if (homeTopTips == null) {
        break missingId;
      }

      id = R.id.index_card;
      FrameLayout indexCard = ViewBindings.findChildViewById(rootView, id);
      if (indexCard == null) {
        break missingId;
      }

      id = R.id.index_card_layout;
      LinearLayout indexCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexCardLayout == null) {
        break missingId;
      }

      id = R.id.index_float_icon;
      FrameLayout indexFloatIcon = ViewBindings.findChildViewById(rootView, id);
      if (indexFloatIcon == null) {
        break missingId;
      }

      id = R.id.index_function_fold;
      ImageView indexFunctionFold = ViewBindings.findChildViewById(rootView, id);
      if (indexFunctionFold == null) {
        break missingId;
      }

      id = R.id.index_iv_activity_close;
      ImageView indexIvActivityClose = ViewBindings.findChildViewById(rootView, id);
      if (indexIvActivityClose == null) {
        break missingId;
      }

      id = R.id.index_iv_activity_icon;
      ImageView indexIvActivityIcon = ViewBindings.findChildViewById(rootView, id);
      if (indexIvActivityIcon == null) {
        break missingId;
      }

      id = R.id.index_refresh_whole;
      RelativeLayout indexRefreshWhole = ViewBindings.findChildViewById(rootView, id);
      if (indexRefreshWhole == null) {
        break missingId;
      }

      id = R.id.index_rl_activity;
      RelativeLayout indexRlActivity = ViewBindings.findChildViewById(rootView, id);
      if (indexRlActivity == null) {
        break missingId;
      }

      id = R.id.index_status_holder;
      StatusPlaceholder indexStatusHolder = ViewBindings.findChildViewById(rootView, id);
      if (indexStatusHolder == null) {
        break missingId;
      }

      id = R.id.index_task;
      IndexTaskView indexTask = ViewBindings.findChildViewById(rootView, id);
      if (indexTask == null) {
        break missingId;
      }

      id = R.id.index_work;
      IndexWorkView indexWork = ViewBindings.findChildViewById(rootView, id);
      if (indexWork == null) {
        break missingId;
      }

      id = R.id.index_work_on_ripple;
      LottieAnimationView indexWorkOnRipple = ViewBindings.findChildViewById(rootView, id);
      if (indexWorkOnRipple == null) {
        break missingId;
      }

      id = R.id.iv_prize;
      ImageView ivPrize = ViewBindings.findChildViewById(rootView, id);
      if (ivPrize == null) {
        break missingId;
      }

      id = R.id.iv_un_serve_pre_order_count;
      ImageView ivUnServePreOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (ivUnServePreOrderCount == null) {
        break missingId;
      }

      id = R.id.ll_operation_function;
      LinearLayout llOperationFunction = ViewBindings.findChildViewById(rootView, id);
      if (llOperationFunction == null) {
        break missingId;
      }

      id = R.id.locate_button_view;
      CommonButtonView locateButtonView = ViewBindings.findChildViewById(rootView, id);
      if (locateButtonView == null) {
        break missingId;
      }

      id = R.id.rb_charge;
      DrawableTopCenterButton rbCharge = ViewBindings.findChildViewById(rootView, id);
      if (rbCharge == null) {
        break missingId;
      }

      id = R.id.rb_index_refresh;
      DrawableTopCenterButton rbIndexRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rbIndexRefresh == null) {
        break missingId;
      }

      id = R.id.rb_preview_heatmap;
      DrawableTopCenterButton rbPreviewHeatmap = ViewBindings.findChildViewById(rootView, id);
      if (rbPreviewHeatmap == null) {
        break missingId;
      }

      id = R.id.rb_preview_reservation_list;
      DrawableTopCenterButton rbPreviewReservationList = ViewBindings.findChildViewById(rootView, id);
      if (rbPreviewReservationList == null) {
        break missingId;
      }

      id = R.id.safety_button_view;
      NorleNoView safetyButtonView = ViewBindings.findChildViewById(rootView, id);
      if (safetyButtonView == null) {
        break missingId;
      }

      id = R.id.today_stat_dark_view;
      TodayStatisticsLightView todayStatDarkView = ViewBindings.findChildViewById(rootView, id);
      if (todayStatDarkView == null) {
        break missingId;
      }

      id = R.id.ts_tips;
      TipsTextSwitcher tsTips = ViewBindings.findChildViewById(rootView, id);
      if (tsTips == null) {
        break missingId;
      }

      id = R.id.view_heatmap_notice;
      ImageView viewHeatmapNotice = ViewBindings.findChildViewById(rootView, id);
      if (viewHeatmapNotice == null) {
        break missingId;
      }

      id = R.id.view_wait_serve_preorder_popup;
      WaitServePreOrderPopup viewWaitServePreorderPopup = ViewBindings.findChildViewById(rootView, id);
      if (viewWaitServePreorderPopup == null) {
        break missingId;
      }

      id = R.id.work_on_ex_pop;
      WorkOnExPopView workOnExPop = ViewBindings.findChildViewById(rootView, id);
      if (workOnExPop == null) {
        break missingId;
      }

      // Arguments are positional and must match the constructor's parameter order; swapping two of
      // the same type, such as two of the four DrawableTopCenterButton values or two ImageView
      // values, still compiles but binds each field to the wrong view.
      return new FragmentIndexBinding((RelativeLayout) rootView, bannerActivityView, cruiseMapView,
          flPreviewHeatmap, homeTopTips, indexCard, indexCardLayout, indexFloatIcon,
          indexFunctionFold, indexIvActivityClose, indexIvActivityIcon, indexRefreshWhole,
          indexRlActivity, indexStatusHolder, indexTask, indexWork, indexWorkOnRipple, ivPrize,
          ivUnServePreOrderCount, llOperationFunction, locateButtonView, rbCharge, rbIndexRefresh,
          rbPreviewHeatmap, rbPreviewReservationList, safetyButtonView, todayStatDarkView, tsTips,
          viewHeatmapNotice, viewWaitServePreorderPopup, workOnExPop);
    }
    // Reached only through a break, so id names the first absent view in lookup order: if
    // index_card and ts_tips were both missing, the message names index_card alone, and ts_tips
    // shows up only after that one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
