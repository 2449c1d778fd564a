/*
 * Binds ten child views of a layout rooted in a RelativeLayout, among them a SmartRefreshLayout, a
 * scrolling banner and several custom card and task views from this module and a shared view
 * library. Either inflate overload builds fragment_work_off and passes its root to bind, which
 * resolves each child in a fixed order and throws naming the first absent id. The object keeps
 * only final references; it sets no listeners and holds no other state, so behaviour stays with
 * the code that uses these fields.
 */
package driver.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.index.work.ForceWorkOffView;
import com.briletia.car.driver.home.widget.HomeCommonCardView;
import com.briletia.car.driver.home.widget.TodayStatisticsDarkView;
import com.briletia.car.driver.home.widget.task.TaskTypeNoviceView;
import com.briletia.lib.view.NorleNoView;
import com.briletia.lib.view.scrollbanner.ScrollBannerRecyclerView;

public final class WorkOffBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ScrollBannerRecyclerView bannerView;

  @NonNull
  public final ForceWorkOffView forcedOfflineView;

  @NonNull
  public final ImageView activityClose;

  @NonNull
  public final ImageView activityIcon;

  @NonNull
  public final RelativeLayout activityLayout;

  @NonNull
  public final NorleNoView norleNoView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TaskTypeNoviceView noviceTaskView;

  @NonNull
  public final TodayStatisticsDarkView todayStatView;

  @NonNull
  public final HomeCommonCardView commonCardView;

  /**
   * Takes the root plus the ten children in the same order bind finds them; the two ImageView
   * parameters are adjacent and share a type, so their order matters.
   */
  public WorkOffBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollBannerRecyclerView bannerView,
      @NonNull ForceWorkOffView forcedOfflineView, @NonNull ImageView activityClose,
      @NonNull ImageView activityIcon, @NonNull RelativeLayout activityLayout,
      @NonNull NorleNoView norleNoView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TaskTypeNoviceView noviceTaskView, @NonNull TodayStatisticsDarkView todayStatView,
      @NonNull HomeCommonCardView commonCardView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.forcedOfflineView = forcedOfflineView;
    this.activityClose = activityClose;
    this.activityIcon = activityIcon;
    this.activityLayout = activityLayout;
    this.norleNoView = norleNoView;
    this.refreshLayout = refreshLayout;
    this.noviceTaskView = noviceTaskView;
    this.todayStatView = todayStatView;
    this.commonCardView = commonCardView;
  }

  /**
   * Narrows the return type to RelativeLayout, so callers get the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Worked case: with banner_activity_view and forced_offline_layout present but iv_activity_close
   * absent, the block exits at the third check, id holds iv_activity_close, and the later seven
   * lookups never run.
   */
  @NonNull
  public static WorkOffBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.banner_activity_view;
      ScrollBannerRecyclerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.forced_offline_layout;
      ForceWorkOffView forcedOfflineView = ViewBindings.findChildViewById(rootView, id);
      if (forcedOfflineView == null) {
        break missingId;
      }

      id = R.id.iv_activity_close;
      ImageView activityClose = ViewBindings.findChildViewById(rootView, id);
      if (activityClose == null) {
        break missingId;
      }

      id = R.id.iv_activity_icon;
      ImageView activityIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityIcon == null) {
        break missingId;
      }

      id = R.id.rl_activity;
      RelativeLayout activityLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLayout == null) {
        break missingId;
      }

      // The safety_view id fills the field of type NorleNoView; the field name differs from the
      // id, so search by id when tracing it in the layout.
      id = R.id.safety_view;
      NorleNoView norleNoView = ViewBindings.findChildViewById(rootView, id);
      if (norleNoView == null) {
        break missingId;
      }

      // SmartRefreshLayout comes from an external refresh library; only its presence and type are
      // checked here, and any refresh wiring is left to callers.
      id = R.id.sfl_home;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.task_novice;
      TaskTypeNoviceView noviceTaskView = ViewBindings.findChildViewById(rootView, id);
      if (noviceTaskView == null) {
        break missingId;
      }

      id = R.id.today_stat_dark_view;
      TodayStatisticsDarkView todayStatView = ViewBindings.findChildViewById(rootView, id);
      if (todayStatView == null) {
        break missingId;
      }

      id = R.id.view_home_common_card;
      HomeCommonCardView commonCardView = ViewBindings.findChildViewById(rootView, id);
      if (commonCardView == null) {
        break missingId;
      }

      return new WorkOffBinding((RelativeLayout) rootView, bannerView, forcedOfflineView,
          activityClose, activityIcon, activityLayout, norleNoView, refreshLayout,
          noviceTaskView, todayStatView, commonCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WorkOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root; passing true for attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_work_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
