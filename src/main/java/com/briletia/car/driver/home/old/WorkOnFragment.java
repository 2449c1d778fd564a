/*
 * Runs the driver's on-duty cruising map screen: it builds the map scene, wires the bottom buttons
 * and the lazily inflated panels, and keeps charge-station markers, heat-map data, traffic fences
 * and reservation lists in step with LiveData, EventBus and order-bus events. afterViewCreate
 * fixes the setup order: initView binds views and starts the timeout, then the map scene, task
 * manager, heat-map timer, fence helper, charge-station looper and traffic fences are created, and
 * only then does initData register observers whose handlers dereference mapController. The overlay
 * panels (charge-station card, supply-demand navigation card, order-by-way tip, reservation lists)
 * are shown one at a time, so each path that opens one first hides the others. onStart, onStop,
 * onResume, onPause and onDestroyView forward lifecycle changes to the map, the heat-map timer and
 * the fence helper, and tear down what initData and afterViewCreate started.
 */
package com.briletia.car.driver.home.old;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import banner.MarqueeBannerAdapter;

import base.BaseMvpFragment;


import app.telephony.CallHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.constants.HomeTTSCode;
import com.briletia.car.driver.home.entity.HomeCommonCardEntity;
import com.briletia.car.driver.home.entity.HomeOrderByWayCardEntity;
import com.briletia.car.driver.home.entity.activity.DriverActivityEntity;
import com.briletia.car.driver.home.entity.fence.TrafficFenceItemEntity;
import com.briletia.car.driver.home.entity.task.DispatchPredictConfigEntity;
import com.briletia.car.driver.home.entity.task.DriverTaskEntity;
import com.briletia.car.driver.home.entity.task.MyTaskEntity;
import com.briletia.car.driver.home.entity.task.WorkOnDialogEntity;
import com.briletia.car.driver.home.heatmap.DispatchHeatFeature;
import com.briletia.car.driver.home.heatmap.HeatMapRefreshTimer;
import com.briletia.car.driver.home.heatmap.SupplyDemandNaviViewHolder;
import com.briletia.car.driver.home.heatmap.SupplyDemandTracker;
import com.briletia.car.driver.home.heatmap.data.HomeSupplyDemandDataResponse;
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapData;
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapType;
import com.briletia.car.driver.home.index.fence.FenceLifecycleHelper;
import com.briletia.car.driver.home.index.fence.TrafficFenceManager;
import com.briletia.car.driver.home.old.modules.ChargeStationDataLooper;
import com.briletia.car.driver.home.old.modules.ChargeStationMarkerManager;
import com.briletia.car.driver.home.old.modules.HomeViewModel;
import com.briletia.car.driver.home.widget.ChargeStationView;
import com.briletia.car.driver.home.widget.HomeCommonCardView;
import com.briletia.car.driver.home.widget.HomeOrderByWayViewHolder;
import com.briletia.car.driver.home.widget.TaskStudyView;
import com.briletia.car.driver.home.widget.TipsTextSwitcher;
import com.briletia.car.driver.home.widget.TodayStatisticsLightViewOld;
import com.briletia.car.driver.home.widget.task.TaskWorkOnDialogView;
import com.briletia.car.driver.mapbiz.DriverSyncManager;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.driver.map.bean.T3Address;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.navi.view.CommonButtonView;
import com.briletia.driver.order.api.view.AbsPreOrderViewPager;
import com.briletia.lib.data.entity.DriverCommonConfigEntity;
import com.briletia.lib.data.entity.FenceEntity;
import com.briletia.lib.data.entity.IndicatorDataEntity;
import com.briletia.lib.data.entity.MarqueeControlEntity;
import com.briletia.lib.data.entity.PreOrderEntity;
import com.briletia.lib.data.entity.RealInfoEntity;
import com.briletia.lib.data.entity.SecurityRemainEntity;
import com.briletia.lib.data.entity.TrafficQueueFenceEntity;
import com.briletia.lib.data.entity.charge.ChargeStationEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.DispatchEvent;
import com.briletia.lib.event.EmptyDriveEvent;
import com.briletia.lib.event.FloatWindowEvent;
import com.briletia.lib.event.OrderOptEvent;
import com.briletia.lib.event.RefreshEvent;
import com.briletia.lib.event.TimEvent;
import com.briletia.lib.order.IOrderRouteService;
import com.briletia.lib.route.IPushRouteService;
import com.briletia.lib.route.ITTSRouteService;
import com.briletia.lib.socket.SocketData;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.lib.utils.permission.PermissionType;
import com.briletia.lib.view.NorleNoView;
import com.briletia.lib.view.scrollbanner.ScrollBannerRecyclerView;

import cruise.CruiseMapScene;

import app.ralvato.CruiseTaskManager;

import dialog.ConfirmDialogBuilder;

import geo.CoordinateUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.events.bus.OrderEventBus;

import camera.CameraPosition2;

import app.map.overlay.MapMarker;
import app.map.overlay.T3MapView;


import orderevents.OngoingOrderEvent;
import orderevents.ReserveOrderEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;


import app.permission.PermissionHelper;

import deeplink.UriRouter;

import app.analytics.EventTracker;
import analytics.SensorsTracker;

import app.storage.AppStateTracker;
import app.storage.AppVersionHelper;
import app.storage.CollectionUtils;
import app.storage.ImageLoader;
import app.storage.Logger;
import app.storage.ResourceUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view callback, the fence data source for FenceLifecycleHelper and
 * TrafficFenceManager, the click listener for every bound button, and the source that
 * ChargeStationDataLooper asks for nearby stations.
 */
public class WorkOnFragment extends BaseMvpFragment<WorkOnPresenter> implements
        WorkOffContract.WorkOffPresenterCallback, FenceListCallback,
        View.OnClickListener, ChargeStationDataLooper.ChargeStationListener, FenceLifecycleHelper.FenceCallback {
    /**
     * Log tag, also used as the tag for LogExtKt and the indicator-board result log.
     */
    public static final String TAG = "WorkOnFragment";
    /**
     * The what-code that scheduleTimeout posts and that the handler, the order-taken branch and
     * onDestroyView remove.
     */
    public static final int MSG_TIMEOUT_WHAT = 1002;
    /**
     * 180,000 ms is three minutes; each scheduleTimeout call restarts the full three minutes.
     */
    public static final long TIMEOUT_MS = 180_000L;
    /**
     * Limits the background voice prompt in handleUnfinishedPush to one per background stay;
     * onStart clears it so the next stay can prompt again.
     */
    public boolean backgroundPushNotified = false;
    /**
     * Runs on the main looper, so the timeout callback touches views on the UI thread. The message
     * is posted by scheduleTimeout, cancelled when an order starts, and cleared in
     * onDestroyView.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_TIMEOUT_WHAT) {
                // Drops any other queued timeout message before reacting, so the presenter's
                // empty-state call runs once per firing.
                removeMessages(MSG_TIMEOUT_WHAT);
                presenter.showEmptyState();
            }
        }
    };
    /**
     * Created in afterViewCreate with the presenter; started and stopped according to
     * heatmapButton's selected state.
     */
    public HeatMapRefreshTimer heatmapManager;
    public TodayStatisticsLightViewOld todayStatView;
    public CompoundButton previewReservationButton;
    public CompoundButton taskButton;
    public CompoundButton heatmapButton;
    public CompoundButton chargeButton;
    public NorleNoView norleNoView;
    public CommonButtonView locateButton;
    public ScrollBannerRecyclerView bannerView;
    public TipsTextSwitcher tipsSwitcher;
    /**
     * Null until afterViewCreate builds it after initView, which is why the fence display and
     * fence-list callbacks check it before use.
     */
    public CruiseMapScene mapController;
    public FrameLayout preOrderLayout;
    public AbsPreOrderViewPager preOrderPager;
    public T3MapView mapView;
    public LinearLayout noPreOrderLayout;
    public ChargeStationView chargeStationView;
    public ViewStub preOrderStub;
    public ViewStub noPreOrderStub;
    public ViewStub chargeStationStub;
    /**
     * Draws the station markers on the map; its clear callback hides the station card and its
     * click filter routes marker taps to onChargeStationSelected.
     */
    public ChargeStationMarkerManager chargeStationLayer;
    public SupplyDemandNaviViewHolder supplyDemandNaviHolder;
    public HomeOrderByWayViewHolder orderByWayHolder;
    public HomeViewModel viewModel;
    public TaskWorkOnDialogView taskDialogView;
    /**
     * Last list passed to showPreOrders; checkPushOrder and onTimEvent change the unread counts on
     * these same objects and then ask the pager to redraw.
     */
    public List<PreOrderEntity> preOrders;
    public TaskStudyView taskStudyView;
    public HomeCommonCardView commonCardView;
    public ChargeStationDataLooper chargeStationLooper;
    public FenceLifecycleHelper fenceHelper;
    public TrafficFenceManager trafficFenceManager;
    /**
     * Start time of the current cruise in milliseconds; 0 means no cruise is being timed, so the
     * order-taken branch reports a duration only when it is positive.
     */
    public long cruiseStartMillis;
    public View heatmapNoticeView;
    public CallHelper callPassengerHelper;
    public RelativeLayout activityLayout;
    public ImageView activityIcon;
    public ImageView activityCloseButton;
    /**
     * Last activity info received from the driver config; the activity-layout click reads its
     * h5Url.
     */
    public DriverCommonConfigEntity.ActivityInfo activityInfo;
    /**
     * Injected repository whose driver common config decides whether the order-by-way card is
     * switched off.
     */
    @Inject
    public UserRepository userRepository;

    /**
     * A null view counts as not visible, so a ViewStub-backed layout that was never inflated is
     * treated as hidden.
     */
    public final boolean isViewVisible(View v) {
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns true if any bottom panel is on screen; onEventReceiveOrderDetailPush uses it to keep
     * the task study card from appearing over another panel. Each check stands alone, so their
     * order does not change the result.
     */
    public final boolean hasActiveOrderPanel() {
        if (supplyDemandNaviHolder != null && supplyDemandNaviHolder.isShowing()) return true;
        if (orderByWayHolder.isShown()) return true;
        // 无预约单页面可见
        if (isViewVisible(noPreOrderLayout)) return true;
        // 预约单页面可见
        if (isViewVisible(preOrderLayout)) return true;
        if (isViewVisible(taskDialogView)) return true;
        return false;
    }

    /**
     * Opens the safety page only when the parent is a WorkPanelFragment; with no parent or another
     * parent type the tap does nothing beyond the debug log.
     */
    private void onNorleNoClick(View view) {
        Logger.debug("wdf", "onClick");
        if (getParentFragment() == null) return;
        if (getParentFragment() instanceof WorkPanelFragment) {
            ((WorkPanelFragment) getParentFragment()).openSafetyPage();
        }
    }

    /**
     * Refresh listener for the pre-order pager; it makes the same presenter call as switching the
     * reservation toggle on.
     */
    private void refreshPreOrder() {
        presenter.showLoading2();
    }

    /**
     * The argument bundle is empty; the fragment reads no arguments.
     */
    public static WorkOnFragment newInstance() {
        Bundle args = new Bundle();
        WorkOnFragment fragment = new WorkOnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Presenter callback that answers by calling the presenter's hideLoading2.
     */
    @Override
    public void refreshPresenter() {
        presenter.hideLoading2();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_work_on;
    }

    /**
     * Connects the traffic fence manager to the map: whole fence lists go to drawScopeAreas, item
     * lists to onFenceListChanged and queue info to updateQueueFence. afterViewCreate calls
     * drawTrafficFenceList only after this has run.
     */
    public final void initTrafficFence() {
        trafficFenceManager = new TrafficFenceManager(this, new TrafficFenceManager.FenceDisplay() {
            @Override
            public void display(@Nullable List<? extends FenceEntity> listFence) {
                if (mapController != null) {
                    // The wildcard list from the callback is cast unchecked to List<FenceEntity>
                    // for the map scene.
                    mapController.drawScopeAreas((List<FenceEntity>) listFence);
                }
            }
        });
        trafficFenceManager.setItemHandler(this::onFenceListChanged);
        trafficFenceManager.setQueueHandler(this::updateQueueFence);
    }

    /**
     * A null queue entity means no queue to show, so any open info window is hidden instead.
     */
    private void updateQueueFence(TrafficQueueFenceEntity entity) {
        if (mapController == null) return;
        if (entity != null) {
            // Shows the fence name, queue name, the driver's position in that queue and the notice
            // message as one rank window.
            mapController.showQueueRank(entity.fenceName, entity.queueName, entity.position, entity.noticeMsg);
        } else {
            mapController.hideInfoWindowIfShown();
        }
    }

    /**
     * Feeds FenceLifecycleHelper from the traffic fence manager, so initTrafficFence must have run
     * before the helper is started.
     */
    @Override
    public List<FenceEntity> getFences() {
        return trafficFenceManager.getFenceList();
    }

    /**
     * Called by the fence helper when the driver enters a fence; the map highlights that fence.
     */
    @Override
    public void onFenceEntered(FenceEntity item) {
        mapController.showFence(item);
    }

    /**
     * Called when the driver leaves a fence; the map toggles that fence's shape.
     */
    @Override
    public void onFenceExited(FenceEntity item) {
        mapController.toggleFenceShape(item);
    }

    /**
     * 处理列表变化
     *
     * @param list 列表
     */
    private void onFenceListChanged(List<TrafficFenceItemEntity> list) {
        if (mapController != null) {
            mapController.drawTrafficFences(list);
        }
    }

    /**
     * Registers this fragment on the default EventBus, which onDestroyView undoes. The ViewModel
     * is scoped to the activity, so its data is shared with the activity's other fragments, while
     * every observer here is tied to the view lifecycle and stops with the view.
     */
    public final void initData() {
        EventBus.getDefault().register(this);
        viewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        viewModel.getMarqueeControlData().observe(getViewLifecycleOwner(), this::updateBanner);
        viewModel.getSecurityRemainData().observe(getViewLifecycleOwner(), this::updateNorleNo);
        viewModel.getDriverConfigData().observe(getViewLifecycleOwner(), this::updateActivityBanner);
        viewModel.getDriverActivityData().observe(getViewLifecycleOwner(), this::updateActivities);
        // 按行程
        viewModel.getDriverOrderByWayData().observe(getViewLifecycleOwner(), this::updateOrderByWayCard);
        OrderEventBus.reserveOrderEvent().observe(getViewLifecycleOwner(), this::onReserveOrderEvent);
        OrderEventBus.ongoingOrderEvent().observe(getViewLifecycleOwner(), this::onRealtimeOrderEvent);
        // 热力推荐配置
        DispatchHeatFeature.INSTANCE.fetchPredictConfig(this::onPredictConfigUpdate);
        // 指标
        getPresenter().loadOnlinePerformance(this::updateIndicators);
    }

    /**
     * Keeps the activity entry hidden while the parent's faceCheckRunning flag is set; the close
     * button sets that flag, so later config updates do not bring the entry back. The close icon
     * appears only for closeable activities, and the icon image is loaded even when the parent is
     * not a WorkPanelFragment.
     */
    private void updateActivityBanner(DriverCommonConfigEntity entity) {
        if (entity == null || entity.driverActivityInfo == null) {
            return;
        }
        activityInfo = entity.driverActivityInfo;
        if (getParentFragment() != null && getParentFragment() instanceof WorkPanelFragment) {
            activityLayout.setVisibility(!((WorkPanelFragment) getParentFragment()).faceCheckRunning && entity.driverActivityInfo.showFlag ? View.VISIBLE : View.GONE);
            activityCloseButton.setVisibility(!entity.driverActivityInfo.closeable ? View.GONE : View.VISIBLE);
        }
        ImageLoader.load(getContext(), entity.driverActivityInfo.activityUrl, activityIcon);
    }

    /**
     * Only turns the heat-map notice on when recommendation is enabled; it never hides it, and the
     * entity itself is not read.
     */
    private void onPredictConfigUpdate(DispatchPredictConfigEntity entity) {
        if (DispatchHeatFeature.INSTANCE.isRecommendEnabled()) {
            heatmapNoticeView.setVisibility(View.VISIBLE);
        }
    }

    private void onRealtimeOrderEvent(OngoingOrderEvent event) {
        Logger.debug("wsd", "receive realtime order event " + event.getOrderUuid());
        // Any ongoing-order event hides the task study card first.
        taskStudyView.setVisibility(View.GONE);
        // Type 1: an order was taken; type 5: its trip was completed.
        if (event.getType() == 1) {
            // Taking an order ends the cruise: station polling stops, station markers and the card
            // are cleared, and the pending timeout is cancelled.
            chargeStationLooper.stop();
            chargeStationLayer.clearMarkers();
            chargeStationLayer.deselectMarker();
            if (chargeStationView != null) chargeStationView.setVisibility(View.GONE);
            if (timeoutHandler != null) {
                timeoutHandler.removeMessages(MSG_TIMEOUT_WHAT);
            }
            if (cruiseStartMillis > 0L) {
                // Integer division truncates to whole seconds; e.g. a start at 1,000,000 ms and an
                // order at 1,125,500 ms give 125 seconds. cruiseStartMillis is then reset to 0 so
                // the duration is reported once.
                long durationSeconds = (System.currentTimeMillis() - cruiseStartMillis) / 1000L;
                SensorsTracker.instance.putEventParam("B_109901000200123", "cruiseTime", durationSeconds).flushEvents();
                cruiseStartMillis = 0L;
            }
        } else if (event.getType() == 5) {
            // Completing a trip starts a new cruise: the three-minute timeout restarts, the cruise
            // clock restarts and station polling is rescheduled with a 1 argument.
            scheduleTimeout();
            cruiseStartMillis = System.currentTimeMillis();
            chargeStationLooper.scheduleLoop(1L);
        }
    }

    private void onReserveOrderEvent(ReserveOrderEvent event) {
        Logger.debug("wsd", "receive reserve order event " + event.getOrderUuid());
        // Reloads reservations only when the reservation list is open; otherwise the event is only
        // logged.
        if (previewReservationButton.isChecked()) {
            getPresenter().showLoading2();
        }
    }

    private void updateOrderByWayCard(HomeOrderByWayCardEntity entity) {
        // The card is told to hide itself when the driver config's by-way switch is off, hence the
        // negation.
        orderByWayHolder.update(entity, !DriverCommonConfigEntity.bywayOrderSwitch(userRepository.getDriverCommonConfigInfo()));
    }

    /**
     * A null entity or one not needing a talk shows the day icon. Otherwise the red icon is shown
     * and, if the parent is a WorkPanelFragment not yet busy, the reminder text is shown and the
     * parent's isBusy flag is set, so only the first such update shows text.
     */
    private void updateNorleNo(SecurityRemainEntity entity) {
        if (entity == null || !entity.getNeedTalk()) {
            norleNoView.setNorleNoImage(R.drawable.ic_safety_day);
        } else {
            norleNoView.setNorleNoImage(R.drawable.ic_safety_red);
            if (getParentFragment() == null) return;
            if (getParentFragment() instanceof WorkPanelFragment && entity.getRemindText() != null) {
                WorkPanelFragment workPanelFragment = (WorkPanelFragment) getParentFragment();
                if (!workPanelFragment.isBusy) {
                    workPanelFragment.isBusy = true;
                    norleNoView.setSafetyRemainText(entity.getRemindText());
                }
            }
        }
    }

    /**
     * Draws activity fences on the map; it runs from a LiveData observer registered after
     * mapController exists.
     */
    public void updateActivities(List<DriverActivityEntity> entities) {
        mapController.drawActivityFences(entities);
    }

    /**
     * Binds every view and click listener, keeps the three ViewStubs uninflated until a panel is
     * first needed, starts the cruise timeout and creates the station marker layer on the new map.
     */
    public final void initView(View rootView) {
        ViewStub mapViewStub = rootView.findViewById(R.id.cruise_map_view);
        CommonDataCenter dataCenter = CommonDataCenter.INSTANCE;
        Logger.debug("wsd", "default latlng:" + dataCenter.getLocation().getLatitude() + "," + dataCenter.getLocation().getLongitude());
        // The camera opens on the data center's last location at zoom 13.9.
        mapView = T3MapFactory.createMapView(mapViewStub, new CameraPosition2(
                dataCenter.getLocation().getLatitude(), dataCenter.getLocation().getLongitude(), 13.9F));
        todayStatView = rootView.findViewById(R.id.today_stat_dark_view);
        previewReservationButton = rootView.findViewById(R.id.rb_preview_reservation_list);
        taskButton = rootView.findViewById(R.id.rb_preview_driver_task);
        chargeButton = rootView.findViewById(R.id.rb_charge);
        // The charge entry is hidden when the app version has charging disabled; the button is
        // still bound and clickable in code.
        if (!AppVersionHelper.isChargeEnabled()) {
            chargeButton.setVisibility(View.GONE);
        }
        heatmapButton = rootView.findViewById(R.id.rb_preview_heatmap);
        norleNoView = rootView.findViewById(R.id.safety_button_view);
        locateButton = rootView.findViewById(R.id.locate_button_view);
        heatmapNoticeView = rootView.findViewById(R.id.view_heatmap_notice);
        bannerView = rootView.findViewById(R.id.banner_activity_view);
        bannerView.setBannerAdapter(new MarqueeBannerAdapter());
        tipsSwitcher = rootView.findViewById(R.id.ts_tips);
        ViewGroup container = rootView.findViewById(R.id.bottom_container);
        preOrderStub = rootView.findViewById(R.id.ll_pre_order_vs);
        noPreOrderStub = rootView.findViewById(R.id.ll_no_pre_order_vs);
        chargeStationStub = rootView.findViewById(R.id.vs_charge_station_card);
        // The order-by-way holder calls clearOverlays so its card can clear the station and
        // navigation overlays.
        orderByWayHolder = new HomeOrderByWayViewHolder(rootView.findViewById(R.id.vs_order_by_way_tip), this, this::clearOverlays);
        supplyDemandNaviHolder = new SupplyDemandNaviViewHolder(
                container,
                rootView.findViewById(R.id.fl_regeo_address), new SupplyDemandNaviViewHolder.NaviListener() {
            @Override
            public void onHide() {
                // Tip id 1 is the stay-here tip that showLocation adds, so hiding the navigation
                // card also removes that tip.
                tipsSwitcher.removeTip(1);
            }

            @Override
            public void onClose() {
                // Closing the navigation card recentres the camera on the current location before
                // hiding the card.
                mapController.resetCameraToLocation();
                supplyDemandNaviHolder.hide();
            }
        });
        supplyDemandNaviHolder.setNaviAction(this::onHeatmapNavigate);
        todayStatView.setOnClickListener(this);
        previewReservationButton.setOnClickListener(this);
        taskButton.setOnClickListener(this);
        chargeButton.setOnClickListener(this);
        heatmapButton.setOnClickListener(this);
        norleNoView.setListener(this::onNorleNoClick);
        locateButton.setOnClickListener(this);

        // Listens for checked-state changes rather than clicks, so programmatic performClick calls
        // elsewhere also run onReserveToggle.
        previewReservationButton.setOnCheckedChangeListener(this::onReserveToggle);
        // The heat map starts out selected, so onStart starts the heat-map timer on first show.
        heatmapButton.setSelected(true);

        mapView.getMap().setOnMapClickListener(this::onMapClicked);
        taskDialogView = rootView.findViewById(R.id.task_show_dialog);
        taskStudyView = rootView.findViewById(R.id.include_online_retention);

        // Starts the first three-minute cruise timeout as soon as the views exist.
        scheduleTimeout();

        chargeStationLayer = new ChargeStationMarkerManager(getContext(), mapView.getMap());
        chargeStationLayer.setClearCallback(this::hideChargeStationCard);
        chargeStationLayer.setMarkerClickFilter(this::onChargeStationSelected);

        commonCardView = rootView.findViewById(R.id.view_home_common_card);

        activityLayout = rootView.findViewById(R.id.rl_activity);
        activityIcon = rootView.findViewById(R.id.iv_activity_icon);
        activityCloseButton = rootView.findViewById(R.id.iv_activity_close);
        activityLayout.setOnClickListener(this);
        activityCloseButton.setOnClickListener(this);
    }

    /**
     * Removing first keeps at most one timeout pending. E.g. calls at t=0 s and t=60 s give a
     * single firing at t=240 s, not at 180 s.
     */
    public final void scheduleTimeout() {
        timeoutHandler.removeMessages(MSG_TIMEOUT_WHAT);
        timeoutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT_WHAT, TIMEOUT_MS);
    }

    /**
     * Marker click filter for the station layer: only markers carrying a ChargeStationEntity open
     * the card. Other panels are hidden first, and an open reservation list is closed through
     * performClick so onReserveToggle hides its layouts. The card is inflated on first use, and
     * the method returns true for every marker.
     */
    private Boolean onChargeStationSelected(MapMarker marker) {
        if (marker.getElement() instanceof ChargeStationEntity) {
            mapController.clearLocationMarker();
            supplyDemandNaviHolder.hide();
            orderByWayHolder.hide();
            resetRouteState();
            if (previewReservationButton.isChecked()) {
                previewReservationButton.performClick();
            }
            chargeStationLayer.selectMarker(marker);
            if (chargeStationView == null) {
                bindChargeStationCard(chargeStationStub.inflate());
            }
            chargeStationView.bindData((ChargeStationEntity) marker.getElement());
            chargeStationView.setVisibility(View.VISIBLE);
            SensorsTracker.instance.trackEvent("B_109901500001502");
        }
        return true;
    }

    /**
     * Looper callback; the station list is handed straight to the marker layer to draw.
     */
    @Override
    public void onStationsLoaded(@Nullable List<ChargeStationEntity> list) {
        chargeStationLayer.drawStations(list);
    }

    /**
     * Binds the inflated station card. The navigation action only logs a page event with the
     * station and operator ids, and the detail action hides the card and deselects the marker.
     */
    public final void bindChargeStationCard(View view) {
        chargeStationView = view.findViewById(R.id.view_charge_station);
        chargeStationView.setClickListener(new ChargeStationView.ChargeStationClickListener() {
            @Override
            public void onNaviAction(@Nullable ChargeStationEntity entity) {
                if (entity != null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("stationID", entity.getStationId());
                    params.put("operatorId", entity.getOperatorId());
                    EventTracker.logEventWithParams("chargeStationDetailPage", params);
                }
            }

            @Override
            public void onDetailAction() {
                chargeStationView.setVisibility(View.GONE);
                chargeStationLayer.deselectMarker();
            }
        });
    }

    /**
     * Station source for the looper: the presenter loads stations near the map scene's current
     * location and passes them to the looper's callback.
     */
    @Override
    public void fetchStations(@NonNull Function1<? super List<ChargeStationEntity>, Unit> function1) {
        presenter.loadNearbyChargeStations(mapController.getLocation(), function1::invoke);
    }

    /**
     * Run by the locate button once location permission is granted: it refreshes the locator,
     * moves the camera to the car and closes every overlay panel, including an open reservation
     * list.
     */
    public final void clearOrderState() {
        mapController.refreshLocator();
        mapController.moveCameraToCar(true);
        supplyDemandNaviHolder.hide();
        orderByWayHolder.hide();
        chargeStationLayer.deselectMarker();
        if (chargeStationView != null) chargeStationView.setVisibility(View.GONE);
        if (previewReservationButton.isChecked()) {
            previewReservationButton.performClick();
        }
    }

    /**
     * Binds the empty-reservation layout the first time its stub is inflated; its go-select button
     * goes through onClick.
     */
    public final void bindNoPreOrderLayout(View container) {
        noPreOrderLayout = container.findViewById(R.id.no_preorder_layout);
        container.findViewById(R.id.no_preorder_go_select_order).setOnClickListener(this);
    }

    /**
     * Inflates the pager through the order route service into the pager stub; preOrderPager is
     * assigned only when the result is an AbsPreOrderViewPager. The call helper made here is
     * released in onDestroyView.
     */
    public final void bindPreOrderLayout(View container) {
        preOrderLayout = container.findViewById(R.id.ll_pre_order);
        ViewStub viewStub = container.findViewById(R.id.preorder_view_pager);
        View preOrderView = ARouter.getInstance().navigation(IOrderRouteService.class).inflateStubView(viewStub);
        if (preOrderView instanceof AbsPreOrderViewPager) {
            preOrderPager = (AbsPreOrderViewPager) preOrderView;
        }
        preOrderPager.setOnRefreshListener(this::refreshPreOrder);
        callPassengerHelper = new CallHelper(this);
        preOrderPager.setCallPassengerHelper(callPassengerHelper);
        container.findViewById(R.id.has_preorder_go_select_order).setOnClickListener(this);
    }

    /**
     * Hides the other panels, then inflates whichever reservation layout the list needs. After the
     * visibility pass, at most one of the two layouts is visible. E.g. a first call with two
     * orders inflates only the list layout; a later empty call inflates the empty layout and hides
     * the list.
     */
    public final void updatePreOrderViews(List<PreOrderEntity> preOrderList) {
        mapController.resetCameraToLocation();
        supplyDemandNaviHolder.hide();
        orderByWayHolder.hide();
        chargeStationLayer.deselectMarker();
        if (chargeStationView != null) chargeStationView.setVisibility(View.GONE);
        // A null list is treated the same as an empty one by CollectionUtils.isEmpty.
        if (CollectionUtils.isEmpty(preOrderList)) {
            if (noPreOrderLayout == null) {
                bindNoPreOrderLayout(noPreOrderStub.inflate());
            }
        } else {
            if (preOrderLayout == null) {
                bindPreOrderLayout(preOrderStub.inflate());
            }
            preOrderPager.updateEntities(true, preOrderList);
        }
        // Each layout is null-checked because only the stub that has been needed so far is
        // inflated.
        if (noPreOrderLayout != null) {
            if (CollectionUtils.isEmpty(preOrderList)) {
                noPreOrderLayout.setVisibility(View.VISIBLE);
                taskStudyView.setVisibility(View.GONE);
            } else {
                noPreOrderLayout.setVisibility(View.GONE);
            }
        }
        if (preOrderLayout != null) {
            if (CollectionUtils.isEmpty(preOrderList)) {
                preOrderLayout.setVisibility(View.GONE);
            } else {
                preOrderLayout.setVisibility(View.VISIBLE);
                taskStudyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callback for the order-by-way holder; false leaves everything as is, and the null return
     * stands for Kotlin's Unit.
     */
    private Unit clearOverlays(Boolean mark) {
        if (mark) {
            chargeStationLayer.deselectMarker();
            if (chargeStationView != null) chargeStationView.setVisibility(View.GONE);
            mapController.clearLocationMarker();
            supplyDemandNaviHolder.hide();
        }
        return null;
    }

    /**
     * Checking the toggle asks the presenter to load reservations; unchecking hides both
     * reservation layouts. Both paths record the click for analytics.
     */
    @SensorsDataInstrumented
    private void onReserveToggle(CompoundButton buttonView, boolean checked) {
        if (checked) {
            getPresenter().showLoading2();
        } else {
            if (noPreOrderLayout != null) noPreOrderLayout.setVisibility(View.GONE);
            if (preOrderLayout != null) preOrderLayout.setVisibility(View.GONE);
        }
        SensorsTracker.instance.trackButtonClick("预约单入口");
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    /**
     * A map tap closes the station card and the by-way tip, moves the car marker to the tapped
     * point and asks the presenter to move the camera, using the raw coordinate when conversion
     * gives null.
     */
    private void onMapClicked(T3LatLng coordinate) {
        chargeStationLayer.deselectMarker();
        if (chargeStationView != null) chargeStationView.setVisibility(View.GONE);
        orderByWayHolder.hide();
        mapController.updateCarPosition(coordinate);
        T3LatLng renderPoint = mapController.convertToMapLatLng(coordinate);
        getPresenter().moveCameraTo(renderPoint != null ? renderPoint : coordinate);
    }

    /**
     * Menu result from the heat-map button: only option 1 flips the selection; turning it off
     * stops the timer and releases the map's supply-demand layer, and the new state is reported.
     */
    private void onHeatmapToggle(Integer option) {
        if (option.intValue() == 1) {
            heatmapButton.setSelected(!heatmapButton.isSelected());
            if (heatmapButton.isSelected()) {
                heatmapManager.start();
            } else {
                heatmapManager.stop();
                mapController.releaseSupplyDemand();
            }
            SensorsTracker.instance.putEventParam("B_ThermodynamicsSwitchClick", "click_content", heatmapButton.isSelected() ? "打开" : "关闭").flushEvents();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A fast repeat click is dropped, but it is still passed to the auto-track helper, like
        // every other click.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == R.id.today_stat_dark_view) {
            SensorsTracker.instance.trackButtonClick("巡游页数据指标");
            Map<String, Object> params = new HashMap<>(1);
            params.put("isTransparent", true);
            EventTracker.logEventWithParams("newDataBoardPage", params);
        } else if (v.getId() == R.id.rb_preview_driver_task) {
            SensorsTracker.instance.trackButtonClick("任务");
            getPresenter().setButtonEnabled(false);
        } else if (v.getId() == R.id.rb_preview_heatmap) {
            // The heat-map button opens the recommendation menu with the current selection;
            // onHeatmapToggle receives the chosen option.
            DispatchHeatFeature.INSTANCE.showRecommendMenu(getContext(), v, heatmapButton.isSelected(), this::onHeatmapToggle);
        } else if (v.getId() == R.id.locate_button_view) {
            // clearOrderState runs only through the permission callback, after location permission
            // is granted.
            PermissionHelper.createRequester(getActivity()).requestPermission(PermissionType.LOCATION, () -> clearOrderState());
        } else if (v.getId() == R.id.no_preorder_go_select_order || v.getId() == R.id.has_preorder_go_select_order) {
            SensorsTracker.instance.trackButtonClick("去选单");
            EventTracker.logEvent("reservationPoolPage");
        } else if (v.getId() == R.id.rb_charge) {
            EventTracker.logEvent("chargeStationListPage");
        } else if (v.getId() == R.id.rl_activity) {
            // Starts as an empty string, so with no activity info the blank check fails and no URL
            // is opened, though the click is still reported.
            String url = "";
            if (activityInfo != null) {
                url = activityInfo.h5Url;
            }
            if (CollectionUtils.isNotBlank(url)) {
                UriRouter.INSTANCE.open(Uri.parse(url));
            }
            SensorsTracker.instance.putEventParam("B_DriverPlatformIconClick", "button_name", "首页活动入口点击").putParam("ext0", url).flushEvents();
        } else if (v.getId() == R.id.iv_activity_close) {
            // Setting the parent's flag keeps updateActivityBanner from showing the entry again.
            if (getParentFragment() != null && getParentFragment() instanceof WorkPanelFragment) {
                ((WorkPanelFragment) getParentFragment()).faceCheckRunning = true;
            }
            activityLayout.setVisibility(View.GONE);
            SensorsTracker.instance.putEventParam("B_DriverPlatformIconClick", "button_name", "首页活动入口关闭").flushEvents();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Presenter callback: when the fragment is attached it reloads indicators, reloads
     * reservations if that list is open, restarts the heat map if selected, restarts fence
     * tracking and queries the ongoing cruise task.
     */
    @Override
    public void dismiss() {
        if (!isAdded()) {
            return;
        }
        getPresenter().loadOnlinePerformance(this::updateIndicators);
        if (previewReservationButton.isChecked()) {
            getPresenter().showLoading2();
        }
        if (heatmapButton.isSelected()) {
            heatmapManager.start();
        }
        fenceHelper.start();
        CruiseTaskManager.INSTANCE.queryOnGoingTask();
    }

    /**
     * Clears every cruise task overlay held by the shared task manager.
     */
    public final void resetRouteState() {
        CruiseTaskManager.INSTANCE.resetAll();
    }

    /**
     * Runs before the supply-demand card is filled: it closes an open reservation list, shows the
     * navigation card, hides the study card and clears cruise tasks.
     */
    public final void hideHeatmapAndDialog() {
        if (previewReservationButton.isChecked()) {
            previewReservationButton.performClick();
        }
        supplyDemandNaviHolder.show();
        taskStudyView.setVisibility(View.GONE);
        resetRouteState();
    }

    /**
     * An empty order uuid means no unfinished order, so order state and map sync are cleared.
     * Otherwise a float-window event is posted and the order is handled, with car-pool orders
     * identified by driverServiceId instead of orderUuid.
     */
    @Override
    public void showRealInfo(RealInfoEntity realInfoEntity) {
        if (realInfoEntity == null || TextUtils.isEmpty(realInfoEntity.orderUuid)) {
            ARouter.getInstance().navigation(IOrderRouteService.class).clearOrderState();
            DriverSyncManager.INSTANCE.destroyAll();
        } else {
            EventBus.getDefault().post(new FloatWindowEvent(0));
            String orderId = realInfoEntity.isCarPoolOrder() ? realInfoEntity.driverServiceId : realInfoEntity.orderUuid;
            handleUnfinishedPush(orderId, realInfoEntity.isCarPoolOrder());
        }
    }

    /**
     * In the background the voice prompt plays once until onStart resets the flag, and no detail
     * page is opened. In the foreground the prompt plays on every call and the order detail is
     * opened.
     */
    public final void handleUnfinishedPush(String orderId, boolean isCarPool) {
        if (AppStateTracker.getInstance().isBackground()) {
            if (backgroundPushNotified) {
                return;
            }
            backgroundPushNotified = true;
            LogExtKt.log(TAG, "dealPushOrderUnComplete isBackground");
            ARouter.getInstance().navigation(ITTSRouteService.class).speakWithCode(
                    HomeTTSCode.ONGOING_ROUTE.getCode(),
                    "您有一笔新的订单，请及时服务。");
        } else {
            ARouter.getInstance().navigation(ITTSRouteService.class).speakWithCode(
                    HomeTTSCode.ONGOING_ROUTE.getCode(),
                    "您有一笔新的订单，请及时服务。");
            openOrderDetail(orderId, isCarPool);
        }
    }

    /**
     * An empty order id is ignored; car-pool orders open the sharing page and others open the
     * normal order page through the route service.
     */
    public final void openOrderDetail(String orderId, boolean isCarPool) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        IOrderRouteService service = (IOrderRouteService) ARouter.getInstance()
                .build("/order/service").navigation();
        if (isCarPool) {
            service.showSharingOrder(orderId);
        } else {
            service.openNormalOrder(orderId);
        }
    }

    /**
     * Runs only when reservations exist and the push route service is available. After a
     * successful online check, passengers are bound in list order, and the loop stops at the first
     * item whose imShow is 0. E.g. imShow values 1, 0, 1 bind only the first passenger.
     */
    public final void checkPushOrder() {
        if (!CollectionUtils.isEmpty(preOrders)) {
            IPushRouteService pushService
                    = ARouter.getInstance().navigation(IPushRouteService.class);
            if (pushService != null) {
                pushService.checkOnline(isSuccess -> {
                    LogExtKt.log(TAG, "checkIsLogin, isSuccess : " + isSuccess);
                    if (isSuccess) {
                        for (PreOrderEntity item : preOrders) {
                            if (item.imShow == 0) {
                                break;
                            }
                            pushService.bindTimUser(item.passengerUuid,
                                    (Integer integer) -> updateUnReadNum(item, integer),
                                    WorkOnFragment::noopUnit);
                        }
                    }
                    return null;
                });
            }
        }
    }

    /**
     * Shared no-op callback; returning null stands for Kotlin's Unit.
     */
    public static Unit noopUnit() {
        return null;
    }

    /**
     * Replaces the unread count with the value from the bind callback and redraws the pager if it
     * has been inflated.
     */
    private Unit updateUnReadNum(PreOrderEntity item, Integer integer) {
        item.unReadMsgNum = integer;
        if (preOrderPager != null) {
            preOrderPager.notifyUnreadChanged();
        }
        return null;
    }

    /**
     * Clear callback from the station marker layer; the card may not be inflated yet, hence the
     * null check.
     */
    private Unit hideChargeStationCard() {
        if (chargeStationView != null) {
            chargeStationView.setVisibility(View.GONE);
        }
        return null;
    }

    /**
     * Navigation action of the supply-demand card: the click is reported only when a grid type is
     * known, and navigation to the end point starts in both cases.
     */
    private Unit onHeatmapNavigate(T3LatLng endPoint, SupplyDemandMapType gridType, List<SupplyDemandMapData> list) {
        if (gridType != null) {
            SupplyDemandTracker.trackNaviClick(mapController.getHeatMap(), endPoint, gridType, list, "首页");
        }
        ARouter.getInstance().build("/navi/normal")
                .withParcelable("naviEndPoint", endPoint)
                .navigation();
        return null;
    }

    /**
     * Undoes afterViewCreate and initData: fence tracking and task manager stop, EventBus is
     * unregistered, map and heat map are torn down, and the pending timeout is removed so the
     * handler no longer calls the presenter once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        fenceHelper.stop();
        CruiseTaskManager.INSTANCE.destroy();
        EventBus.getDefault().unregister(this);
        hideLoading();
        mapController.onMapDestroy();
        heatmapManager.stop();
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(MSG_TIMEOUT_WHAT);
        }
        if (callPassengerHelper != null) callPassengerHelper.release();
        trafficFenceManager.release();
        chargeStationLooper.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the map scene.
        mapController.onMapPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the map, then refresh reloads the indicators.
        mapController.onMapResume();
        refresh();
    }

    /**
     * Marks the heat-map timer and station looper as foreground, reloads an open reservation list
     * and restarts a selected heat map. The background-prompt flag is cleared so the next
     * background stay can prompt once more.
     */
    @Override
    public void onStart() {
        super.onStart();
        heatmapManager.setForeground(true);
        chargeStationLooper.setForeground(true);
        if (isAdded()) {
            if (previewReservationButton.isChecked()) {
                getPresenter().showLoading2();
            }
            if (heatmapButton.isSelected()) {
                heatmapManager.start();
            }
        }
        backgroundPushNotified = false;
        fenceHelper.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the heat-map timer is marked background here; the station looper's flag is left
        // unchanged.
        heatmapManager.setForeground(false);
    }

    @Override
    public void afterViewCreate(@NotNull View rootView, @Nullable Bundle savedInstanceState) {
        // Requests location permission with no follow-up action; setup continues without waiting
        // for the answer.
        PermissionHelper.createRequester(getActivity()).requestPermission(PermissionType.LOCATION, null);
        initView(rootView);
        // The map scene needs the map view created in initView, and the task manager, timers and
        // fences below all need the map scene, so this order must hold.
        mapController = new CruiseMapScene(getContext(), mapView, this);
        mapController.onMapCreate(savedInstanceState);
        CruiseTaskManager.INSTANCE.init(mapController);
        heatmapManager = new HeatMapRefreshTimer(getContext(), presenter);
        fenceHelper = new FenceLifecycleHelper(this);
        chargeStationLooper = new ChargeStationDataLooper(this);
        initTrafficFence();
        initData();
        // The first cruise is timed from view creation.
        cruiseStartMillis = System.currentTimeMillis();

        chargeStationLooper.startLoop();
        getPresenter().setButtonEnabled(true);
        // Draws the initial traffic fences once the manager and its handlers exist.
        trafficFenceManager.drawTrafficFenceList();
    }

    /**
     * Data is applied only while the heat map is selected, so a response that arrives after it was
     * turned off is dropped. The predict config is fetched again with no callback.
     */
    public void onSupplyDemandLoaded(HomeSupplyDemandDataResponse response) {
        if (heatmapButton.isSelected()) {
            mapController.setSupplyDemandData(response);
        }
        DispatchHeatFeature.INSTANCE.fetchPredictConfig(null);
    }

    /**
     * Fills the supply-demand card for a chosen point after hiding the other panels. The distance
     * to the current location is kept at 0 when no location is known, and the stay tip is added or
     * removed from the gap total at the driver's own position.
     */
    @Override
    public void showLocation(T3LatLng t3LatLng, T3Address t3Address) {
        hideHeatmapAndDialog();
        float dis = 0.0F;
        Location currLoc = mapController.getLocation();
        if (currLoc != null) {
            // The distance is truncated to a whole number before being stored as a float, e.g.
            // 1234.7 becomes 1234.0.
            dis = (int) CoordinateUtils.distance(t3LatLng.getLongitude(), t3LatLng.getLatitude(), currLoc.getLongitude(), currLoc.getLatitude());
            List<SupplyDemandMapData> dataList = mapController.findSupplyDemandData(new T3LatLng(currLoc.getLatitude(), currLoc.getLongitude()));
            int supplyDemandGap = 0;
            if (!CollectionUtils.isEmpty(dataList)) {
                for (SupplyDemandMapData item : dataList) {
                    // Null items and null gaps are skipped; e.g. gaps 3, -5 and null sum to -2,
                    // which is not positive, so tip 1 is removed.
                    if (item == null || item.getGap() == null) continue;
                    supplyDemandGap += item.getGap();
                }
            }
            if (supplyDemandGap > 0) {
                tipsSwitcher.addTip(new TipsTextSwitcher.TipItem(1, "当前区域预估接单概率较高，建议停留！"));
            } else {
                tipsSwitcher.removeTip(1);
            }
        }
        supplyDemandNaviHolder.updatePoint(dis, t3LatLng, t3Address, mapController.getSupplyDemandType(), mapController.findSupplyDemandData(t3LatLng));
        if (mapController != null) {
            SupplyDemandTracker.trackCardExposure(mapController.getSupplyDemandType(), "首页");
        }
    }

    /**
     * Copies routePlanUuid into uuid on each entity, keeps the list for unread updates, shows it
     * and binds the passengers for messaging.
     */
    @Override
    public void showPreOrders(List<PreOrderEntity> preOrderEntities) {
        for (PreOrderEntity entity : preOrderEntities) {
            entity.uuid = entity.routePlanUuid;
        }
        preOrders = preOrderEntities;
        updatePreOrderViews(preOrders);
        checkPushOrder();
    }

    @Override
    public void refresh() {
        getPresenter().loadOnlinePerformance(this::updateIndicators);
    }

    /**
     * A refresh only redraws task fences. Otherwise, if the first novice task has a more-URL that
     * URL is opened; if not, fences are drawn and the task list dialog is shown when an activity
     * is attached.
     */
    @Override
    public void showTask(MyTaskEntity myTaskList, boolean isRefresh) {
        if (isRefresh) {
            mapController.drawTaskFences(myTaskList);
        } else {
            if (myTaskList.getNoviceTask() != null && myTaskList.getNoviceTask().size() > 0 && !TextUtils.isEmpty(myTaskList.getNoviceTask().get(0).getMoreUrl())) {
                UriRouter.INSTANCE.open(Uri.parse(myTaskList.getNoviceTask().get(0).getMoreUrl()));
            } else {
                mapController.drawTaskFences(myTaskList);
                List<DriverTaskEntity> list = myTaskList.getMyTask();
                TaskListDialog taskListDialog = TaskListDialog.newInstance();
                taskListDialog.setTasks(list);
                if (getActivity() != null) {
                    taskListDialog.show(getActivity().getSupportFragmentManager(), "DriverTaskDialogFragment");
                }
            }
        }
    }

    /**
     * Null or empty indicator lists are ignored, so the previous indicators stay shown.
     */
    public final void updateIndicators(List<IndicatorDataEntity> indicators) {
        if (todayStatView != null && !CollectionUtils.isEmpty(indicators)) {
            todayStatView.bindIndicators(indicators);
        }
    }

    /**
     * A non-empty list fills and shows the banner; null or empty hides it.
     */
    public final void updateBanner(List<MarqueeControlEntity> marqueeControlList) {
        if (CollectionUtils.isNotEmpty(marqueeControlList)) {
            bannerView.setData(marqueeControlList);
            bannerView.setVisibility(View.VISIBLE);
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    /**
     * A null entity hides the task dialog; data shows it and hides the study card.
     */
    @Override
    public void showDialog(WorkOnDialogEntity data) {
        if (data != null) {
            taskDialogView.setData(data);
            taskDialogView.setVisibility(View.VISIBLE);
            taskStudyView.setVisibility(View.GONE);
        } else {
            taskDialogView.setVisibility(View.GONE);
        }
    }

    /**
     * Ignored unless reservations exist and obj1 is a String passenger uuid. Type 2 adds one
     * unread message, e.g. 2 becomes 3, and type 3 resets the count to 0; only the first matching
     * reservation is changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimEvent(TimEvent event) {
        if (CollectionUtils.isEmpty(preOrders)) {
            return;
        }
        if (!(event.obj1 instanceof String)) {
            return;
        }
        String otherUuid = (String) event.obj1;
        if (event.type == 2) {
            for (PreOrderEntity item : preOrders) {
                if (TextUtils.equals(otherUuid, item.passengerUuid)) {
                    item.unReadMsgNum++;
                    if (preOrderPager != null) {
                        preOrderPager.notifyUnreadChanged();
                    }
                    break;
                }
            }
        } else if (event.type == 3) {
            for (PreOrderEntity item : preOrders) {
                if (TextUtils.equals(otherUuid, item.passengerUuid)) {
                    item.unReadMsgNum = 0;
                    if (preOrderPager != null) {
                        preOrderPager.notifyUnreadChanged();
                    }
                    break;
                }
            }
        }
    }

    /**
     * obj1 is cast to SocketData; for type 7113 the report is spoken at once and the content JSON
     * fills the common card when it parses and the card exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveOrderOptEvent(OrderOptEvent event) {
        if (event.obj1 == null) {
            return;
        }
        LogExtKt.log(TAG, "onReceiveOrderOptEvent : " + event.type);
        SocketData socketData = (SocketData) event.obj1;
        if (event.type == 7113) {
            ARouter.getInstance().navigation(ITTSRouteService.class).speakNow(socketData.report);
            HomeCommonCardEntity entity = GsonUtils.fromJson(socketData.content, HomeCommonCardEntity.class);
            if (entity != null && commonCardView != null) {
                commonCardView.setData(entity);
            }
        }
    }

    /**
     * Request code 279 reloads the indicators; other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 279:
                Logger.debug(TAG, "从指标看板回调");
                getPresenter().loadOnlinePerformance(this::updateIndicators);
                break;
            default:
                break;
        }
    }

    /**
     * Action 5 reloads reservations, but only while the reservation list is open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent refreshEvent) {
        Logger.info(TAG, "onRefreshEvent : " + refreshEvent.action);
        switch (refreshEvent.action) {
            case 5: {
                if (previewReservationButton.isChecked()) {
                    getPresenter().showLoading2();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Subscribes to the same OrderOptEvent as onReceiveOrderOptEvent, so both handlers run for
     * each event. For type 3330 the study card is filled only when a school task is present, no
     * order is ongoing and no panel is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveOrderDetailPush(OrderOptEvent event) {
        if (event.obj1 == null) {
            return;
        }
        SocketData socket = (SocketData) event.obj1;
        if (event.type == 3330) {
            if (socket.schoolTask == null) {
                return;
            }
            IOrderRouteService orderService = ARouter.getInstance()
                    .navigation(IOrderRouteService.class);
            if (!orderService.hasOngoingOrder() && !hasActiveOrderPanel()) {
                taskStudyView.setData(socket.schoolTask);
            }
        }
    }

    /**
     * Events with a payload are forwarded to the heat-map feature.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveDispatchEvent(DispatchEvent event) {
        if (event.obj1 == null) {
            return;
        }
        DispatchHeatFeature.INSTANCE.onDispatchEvent(event);
    }

    /**
     * Only type 17101 opens the dialog; obj1 is cast to SocketData without a null check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmptyDriveEvent(EmptyDriveEvent event) {
        if (event.type == 17101) {
            showEmptyDriveDialog((SocketData) event.obj1);
        }
    }

    /**
     * Exposure is reported before the resumed check, so it is recorded even when the dialog is not
     * shown. When defaultOption is 1 the countdown ends as a confirm; each dialog action reports
     * with the socket message id and sequence.
     */
    public final void showEmptyDriveDialog(SocketData socketData) {
        String content = socketData.content;
        int type = socketData.type;
        SensorsTracker.instance.putEventParam("B_ListeningOrderDetection_Exposure", "ext0", type).putParam("ext1", socketData.messageId).putParam("ext2", socketData.seq).flushEvents();
        if (getActivity() == null || !isResumed()) {
            return;
        }
        new ConfirmDialogBuilder.Builder(getActivity())
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setShowClose(true)
                .setMessageColor(ResourceUtils.getColor(R.color.color_FF8533))
                .setContent(content)
                .setNegativeText("否")
                .setPositiveText("是")
                .setCountdownSeconds(socketData.countdownSeconds)
                .setCountDownOnConfirm(socketData.defaultOption == 1 ? true : false)
                .setOnPositiveClick(() -> onListenAccept(type, socketData))
                .setOnNegativeClick(() -> onListenDecline(type, socketData))
                .setOnCountDownEnd(() -> onCountdownFinished(socketData, type))
                .setOnCloseClick(() -> onListenClose(type, socketData))
                .show();
    }

    /**
     * Confirming reports the choice and passes the socket type to the presenter's appoint setting.
     */
    private void onListenAccept(int type, SocketData socketData) {
        SensorsTracker.instance.putEventParam("B_ListeningOrderDetection_Sure", "ext0", type).putParam("ext1", socketData.messageId).putParam("ext2", socketData.seq).putParam("ext3", "主动点击").flushEvents();
        getPresenter().setAppointSetting(type);
    }

    /**
     * Declining is only reported; no setting changes.
     */
    public static void onListenDecline(int type, SocketData socketData) {
        SensorsTracker.instance.putEventParam("B_ListeningOrderDetection_No", "ext0", type).putParam("ext1", socketData.messageId).putParam("ext2", socketData.seq).putParam("ext3", "主动点击").flushEvents();
    }

    /**
     * Reports the countdown result under the same event the default option stands for:
     * defaultOption 1 counts as confirm, any other value as decline.
     */
    public static void onCountdownFinished(SocketData socketData, int type) {
        String eventName;
        if (socketData.defaultOption == 1) {
            eventName = "B_ListeningOrderDetection_Sure";
        } else {
            eventName = "B_ListeningOrderDetection_No";
        }
        SensorsTracker.instance.putEventParam(eventName, "ext0", type).putParam("ext1", socketData.messageId).putParam("ext2", socketData.seq).putParam("ext3", "倒计时完成点击").flushEvents();
    }

    /**
     * Closing is only reported; no setting changes.
     */
    public static void onListenClose(int type, SocketData socketData) {
        SensorsTracker.instance.putEventParam("B_ListeningOrderDetection_Close", "ext0", type).putParam("ext1", socketData.messageId).putParam("ext2", socketData.seq).flushEvents();
    }
}
