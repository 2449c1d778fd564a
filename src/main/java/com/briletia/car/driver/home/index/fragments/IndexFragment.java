/*
 * Runs the driver home screen: a cruise map with heat-map points, charge-station markers and
 * pre-order countdowns, a swappable card area, and the go-online/go-offline controls.
 * afterViewCreate registers with EventBus and the notification binding, finds the views, builds
 * the map, and wires the shared singletons (IndexInitializer, IndexBannerManager,
 * DriverWorkManager) to the presenter. It then starts the charge-station and recommend-station
 * loops. IndexPresenter answers through the ViewContract callbacks, and socket pushes arrive as
 * EventBus events, which mostly end in refreshIndexData or updateOnlineStatus. cardContainer is
 * shared state: every card is shown through IndexBannerManager.setCardView, and passing null
 * empties it. onStart and onStop switch the loops between foreground and background, and
 * onDestroyView undoes what afterViewCreate set up.
 */
package com.briletia.car.driver.home.index.fragments;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.storage.CollectionUtils;
import app.storage.Logger;
import app.storage.ErrorHandler;
import app.storage.MainThreadHandler;
import app.storage.TimeFormatUtils;
import app.storage.SharedPrefsHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gtbluesky.fusion.notification.FusionNotificationBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.chargestation.ChargeStationDataLooper;
import com.briletia.car.driver.home.old.modules.ChargeStationMarkerManager;
import com.briletia.car.driver.home.chargestation.RecommendStationManager;
import com.briletia.car.driver.home.constants.HomeTTSCode;
import com.briletia.car.driver.home.entity.HomeCommonCardEntity;
import com.briletia.car.driver.home.entity.activity.MyActivityEntity;
import com.briletia.car.driver.home.entity.task.DispatchPredictConfigEntity;
import com.briletia.car.driver.home.entity.task.MyTaskEntity;
import com.briletia.car.driver.home.faceauth.FaceSpotCheckEventNo;
import com.briletia.car.driver.home.heatmap.DispatchHeatFeature;
import com.briletia.car.driver.home.heatmap.HeatMapPointView;
import com.briletia.car.driver.home.heatmap.HeatMapRefreshTimer;
import com.briletia.car.driver.home.heatmap.SupplyDemandTracker;
import com.briletia.car.driver.home.heatmap.data.HomeSupplyDemandDataResponse;
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapData;
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapType;
import com.briletia.car.driver.home.index.IndexActivity;
import com.briletia.car.driver.home.index.assist.IndexDialogType;
import com.briletia.car.driver.home.index.preorder.WaitServePreOrderPopup;
import com.briletia.car.driver.home.index.task.IndexTaskView;
import com.briletia.car.driver.home.index.work.DriverWorkManager;
import com.briletia.car.driver.home.index.work.IndexWorkView;
import com.briletia.car.driver.home.index.work.WorkOnExPopView;
import com.briletia.car.driver.home.widget.ChargeStationView;
import com.briletia.car.driver.home.widget.HomeCommonCardView;
import com.briletia.car.driver.home.widget.NetworkTipHolder;
import com.briletia.car.driver.home.widget.TipsTextSwitcher;
import com.briletia.car.driver.home.widget.TodayStatisticsLightView;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.driver.map.bean.T3Address;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.navi.view.CommonButtonView;
import com.briletia.lib.data.OnLineStatus;
import com.briletia.lib.data.entity.BackDriverCarInfoEntity;
import com.briletia.lib.data.entity.DismatchEntity;
import com.briletia.lib.data.entity.DiverNormalAgreementEntity;
import com.briletia.lib.data.entity.DriverCommonConfigEntity;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.entity.FaceDetectResult;
import com.briletia.lib.data.entity.MarqueeControlEntity;
import com.briletia.lib.data.entity.PreOrderEntity;
import com.briletia.lib.data.entity.SecurityRemainEntity;
import com.briletia.lib.data.entity.WorkOnEntity;
import com.briletia.lib.data.entity.WorkOnVerifyEntity;
import com.briletia.lib.data.entity.WorkOrderEntity;
import com.briletia.lib.data.entity.WorkStatusEntity;
import com.briletia.lib.data.entity.charge.ChargeStationEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.data.vo.SettingInfoVO;
import com.briletia.lib.event.CloseWaitServePreOrderDialogEvent;
import com.briletia.lib.event.DispatchEvent;
import com.briletia.lib.event.FaceCheckResultEvent;
import com.briletia.lib.event.MedalEvent;
import com.briletia.lib.event.NetworkEvent;
import com.briletia.lib.event.OrderOptEvent;
import com.briletia.lib.event.RefreshEvent;
import com.briletia.lib.event.SecurityEvent;
import com.briletia.lib.event.WorkEvent;
import com.briletia.lib.order.IOrderRouteService;
import com.briletia.lib.route.IAudioRouteService;
import com.briletia.lib.route.ISecurityRouteService;
import com.briletia.lib.route.ITTSRouteService;
import com.briletia.lib.socket.SocketData;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.lib.utils.permission.PermissionType;
import com.briletia.lib.view.NorleNoView;
import com.briletia.lib.view.scrollbanner.ScrollBannerRecyclerView;
import com.briletia.t3_tracking_report.TrackingReporter;

import geo.CoordinateUtils;

import dialog.DialogBuilder;

import app.dialog.IndexDialogHelper;

import cruise.CruiseMapScene;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.home.index.IndexFragmentPermissionCallback;
import app.home.index.IndexViewControl;
import app.home.index.IndexWorkOffFragment;
import app.home.index.IndexWorkOnFragment;
import app.home.index.Refreshable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.home.banner.IndexBannerManager;
import app.home.banner.IndexInitializer;

import norleno.NorleNoHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import click.OnDebouncedClickListener;

import app.ralvato.CruiseTaskManager;

import camera.CameraPosition2;

import base.BaseMvpFragment;

import app.map.overlay.T3MapView;
import app.map.overlay.MapMarker;

import analytics.SensorsTracker;
import app.url.UrlConfig;
import cl.ServiceLocator;
import app.analytics.EventTracker;
import app.permission.PermissionHelper;
import toast.ToastUtils;
import app.events.bus.OrderEventBus;
import orderevents.ReserveOrderEvent;
import app.location.WorkStatusNotifier;
import banner.MarqueeBannerAdapter;
import app.fusion.bridge.JsBridge;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts at once as the presenter's view, the click listener for every map-side button, the receiver
 * of fusion notifications, the charge-station loop listener and the IndexViewControl that exposes
 * the work view, map scene, card frame and tip switcher to helpers.
 */
public class IndexFragment extends BaseMvpFragment<IndexPresenter> implements IndexContract.ViewContract, View.OnClickListener, com.gtbluesky.fusion.notification.FusionNotificationListener, ChargeStationDataLooper.ChargeStationListener, IndexViewControl {
    public static final String TAG = "IndexFragment";

    /**
     * Read when the prize button is clicked, written by the face-agreement methods, and used to
     * log out on work event 2021.
     */
    @Inject
    public UserRepository userRepository;
    /**
     * Holds the novice-guidance flag written in onDriverLoaded and the per-day flag read in
     * onWorkOrderReminder.
     */
    @Inject
    public SharedPrefsHelper preferenceStore;

    /**
     * Made visible by showRefreshLayout and hidden by hideCard, which refreshIndexData calls first
     * on every refresh.
     */
    public RelativeLayout refreshWholeLayout;
    public IndexWorkView workView;
    public FrameLayout cardContainer;
    public TipsTextSwitcher tipsTextSwitcher;
    public ScrollBannerRecyclerView bannerView;
    public NorleNoView norleNoView;
    public CommonButtonView locateButtonView;
    public CompoundButton reservationListButton;
    public CompoundButton heatMapButton;
    public FrameLayout heatMapContainer;
    public CompoundButton refreshButton;
    public CompoundButton chargeButton;
    public View heatMapNoticeView;
    public ImageView functionFoldView;
    public T3MapView cruiseMapView;
    /**
     * The CruiseMapScene wrapping cruiseMapView; onResume, onPause and onDestroyView forward the
     * map lifecycle to it, and getWorkPanel exposes it to helpers.
     */
    public CruiseMapScene mapController;
    public TodayStatisticsLightView todayStatisticsView;
    public ImageView prizeView;
    public LottieAnimationView workRippleView;
    public WaitServePreOrderPopup waitServePreOrderPopup;
    public WorkOnExPopView workOnExPopView;
    public RelativeLayout activityLayout;
    public ImageView activityIconView, activityCloseView;
    public IndexTaskView taskView;
    /**
     * At most one of onlineFragment and offlineFragment is non-null after a switch, because each
     * switch method nulls the other; onRecoverOrder uses this to pick its branch.
     */
    public IndexWorkOnFragment onlineFragment;
    public IndexWorkOffFragment offlineFragment;
    public ImageView preOrderCountView;
    /**
     * The card fragment currently shown; refreshIndexData calls refresh on it and skips it while
     * it is still null before the first switch.
     */
    public Refreshable currentFragment;
    public NetworkTipHolder topTipsView;
    /**
     * Dialog returned for the latest security event 7006; it stays null until such an event
     * arrives and is handed to DriverWorkManager on every updateOnlineStatus call.
     */
    public DialogBuilder faceSpotCheckTask;
    /**
     * This stays true until the first type 3 network event triggers observeDriverStatus.
     */
    public boolean networkPending = true;
    /**
     * Created in afterViewCreate; onStart and onStop toggle its foreground flag, onRecoverOrder
     * restarts it, and onDestroyView cancels it.
     */
    public ChargeStationDataLooper chargeStationDataLooper;
    /**
     * Created in initMapListeners, so onStationsLoaded and the map-click handler depend on that
     * having run.
     */
    public ChargeStationMarkerManager chargeStationManager;
    /**
     * Created lazily on the first station-marker click and then reused, with new data bound for
     * each click.
     */
    public ChargeStationView chargeStationView;
    public HeatMapPointView heatMapPointView;
    public HomeCommonCardView commonCardView;
    /**
     * Tracks whether the heat-map, refresh and charge buttons are shown; the fold button's click
     * flips it and sets the arrow icon to match.
     */
    public boolean functionExpanded = false;

    public static IndexFragment newInstance() {
        IndexFragment fragment = new IndexFragment();
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_index;
    }

    /**
     * heatMapManager, chargeStationDataLooper and recommendStationManager are all assigned here,
     * and onStart, onStop, refreshIndexData and onDestroyView use them without null checks, so
     * this setup must run before those.
     */
    @Override
    public void afterViewCreate(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Logger.i(TAG, "afterViewCreate :");
        // Registered before any view exists so events fired during setup reach the @Subscribe
        // handlers; onDestroyView unregisters.
        EventBus.getDefault().register(this);
        FusionNotificationBinding.INSTANCE.register(this);
        // initViews must come before the later steps because they pass todayStatisticsView,
        // norleNoView and the map scene into the singletons.
        initViews(view, savedInstanceState);
        // The location request passes a null callback, so nothing here reacts to its outcome; the
        // locate button issues its own request with a callback.
        PermissionHelper.createRequester(getActivity()).requestPermission(PermissionType.LOCATION, null);
        initData();
        IndexInitializer.getInstance().bindIndicatorsWithView(presenter, todayStatisticsView, this);
        IndexBannerManager.INSTANCE.setPresenter(presenter);
        if (getActivity() != null) {
            // The shared work manager gets the presenter only while the fragment is attached;
            // onDestroyView clears it again.
            DriverWorkManager.INSTANCE.bindPresenter(getPresenter());
        }
        NorleNoHelper.INSTANCE.setupNorleNo(norleNoView);
        heatMapManager = new HeatMapRefreshTimer(getContext(), getPresenter());
        chargeStationDataLooper = new ChargeStationDataLooper(this);
        chargeStationDataLooper.start();
        recommendStationManager = new RecommendStationManager(this);
        // The refresh callback is a Kotlin function type, hence the Unit-returning adapter method.
        recommendStationManager.setRefreshCallback(this::refreshRecommendStation);

        // When the predict config arrives, showHeatMapNotice may reveal the heat-map notice view.
        DispatchHeatFeature.INSTANCE.fetchPredictConfig(this::showHeatMapNotice);
        // Runs the full refresh before the recommend-station manager starts, so the heat-map timer
        // and pre-orders load first.
        refreshIndexData();
        recommendStationManager.start();
    }

    /**
     * Adapter for the recommend-station refresh callback; it asks the presenter to go offline and
     * returns null as the Unit value.
     */
    private Unit refreshRecommendStation() {
        presenter.goOffline();
        return null;
    }

    /**
     * The entity is ignored; only the feature flag decides, and the view is only ever made visible
     * here, never hidden.
     */
    private void showHeatMapNotice(DispatchPredictConfigEntity entity) {
        if (DispatchHeatFeature.INSTANCE.isRecommendEnabled()) {
            heatMapNoticeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Close action of the heat-map card: drops the map location marker, empties the card container
     * and removes tip id 1, the same id showHeatMapPoint adds.
     */
    private Unit closeHeatMapCard() {
        mapController.clearLocationMarker();
        IndexBannerManager.INSTANCE.setCardView(cardContainer, null);
        tipsTextSwitcher.removeTip(1);

        return null;
    }

    private Unit navigateToHeatMapNavi(T3LatLng endPoint, SupplyDemandMapType supplyDemandType, List<SupplyDemandMapData> supplyDemandData) {
        // Tracking needs a demand type and a map scene, because the tracker reads the scene's heat
        // map; navigation below happens either way.
        if (supplyDemandType != null && getWorkPanel() != null) {
            SupplyDemandTracker.trackNaviClick(mapController.getHeatMap(), endPoint, supplyDemandType, supplyDemandData, "首页");
        }
        ARouter.getInstance().build("/navi/normal").withParcelable("naviEndPoint", endPoint).navigation();

        return null;
    }

    /**
     * Runs when the security service is ready and puts the work view into the waiting-to-go-online
     * state.
     */
    private Unit onSecurityListenerReady() {
        Logger.i("听单状态:", " ISecurityRouteService.setListener");
        updateOnlineStatus(OnLineStatus.WAIT_ONLINE);

        return null;
    }

    /**
     * Observer for reserve-order events registered in initData; the event payload is ignored and
     * pre-orders are simply reloaded.
     */
    private void onRefreshTriggered(ReserveOrderEvent e) {
        getPresenter().loadSelfPreOrders();
    }

    /**
     * Only menu entry 1 is handled. The button's selected state is the single switch for the heat
     * map, later read by refreshIndexData and onSupplyDemandData; turning it off also stops the
     * timer and clears supply-demand drawing from the map.
     */
    private void onHeatMapToggled(Integer menuIndex) {
        if (menuIndex == 1) {
            heatMapButton.setSelected(!heatMapButton.isSelected());

            if (heatMapButton.isSelected()) {
                heatMapManager.start();
            } else {
                heatMapManager.stop();
                mapController.releaseSupplyDemand();
            }
            SensorsTracker.instance
                .putEventParam("B_ThermodynamicsSwitchClick", "click_content", heatMapButton.isSelected() ? "打开":"关闭").flushEvents();
        }
    }

    /**
     * Static so it can be passed as a method reference to onDriverOffline; it reports the offline
     * check and opens the WORK_OFF dialog.
     */
    public static Unit onOfflineCheckSuccess() {
        TrackingReporter.report("OFFLINE_CHECK", "下线检查，下线成功，预约单提醒弹框");
        IndexDialogHelper.INSTANCE.showDialog(IndexDialogType.WORK_OFF.getType());

        return null;
    }

    /**
     * Assigned in afterViewCreate and set to null in onDestroyView, so callers after the view is
     * destroyed would find it null.
     */
    public RecommendStationManager recommendStationManager;

    /**
     * State 2 maps to ONLINE and any other state to WAIT_ONLINE; a null entity leaves the status
     * unchanged.
     */
    private void onWorkStatusChanged(WorkStatusEntity entity) {
        if (entity != null) {
            updateOnlineStatus(entity.getState() == 2 ? OnLineStatus.ONLINE : OnLineStatus.WAIT_ONLINE);
        }
    }

    /**
     * Deselects any charge-station marker first, so a map tap replaces a station selection with a
     * location marker, then reverse-geocodes the tapped point.
     */
    private void onMapLocationSelected(T3LatLng latLng) {
        chargeStationManager.deselectMarker();
        mapController.updateLocationMarker(latLng);
        getPresenter().geocodeLocation(latLng);

        SensorsTracker.instance.trackEvent("B_109901400200102");
    }

    /**
     * Clear callback for the station marker manager; it only empties the card container.
     */
    private Unit clearCardOnDismiss() {
        IndexBannerManager.INSTANCE.setCardView(cardContainer, null);

        return null;
    }

    /**
     * Always returns TRUE, whatever the marker holds. Only markers carrying a ChargeStationEntity
     * clear the location marker, fill the reused station card and select that marker.
     */
    private Boolean onChargeStationMarkerClick(MapMarker marker) {
        if (marker.getElement() instanceof ChargeStationEntity) {
            mapController.clearLocationMarker();

            if (chargeStationView == null) {
                chargeStationView = createChargeStationView();
            }
            chargeStationView.bindData((ChargeStationEntity) marker.getElement());
            IndexBannerManager.INSTANCE.setCardView(cardContainer, chargeStationView);
            chargeStationManager.selectMarker(marker);
            SensorsTracker.instance.trackEvent("B_109901500001502");
        }

        return Boolean.TRUE;
    }

    /**
     * Unit-returning twin of openBindCarPage, so it can be passed where a Kotlin function type is
     * expected.
     */
    public static Unit openBindCarWebPage() {
        ARouter.getInstance().build("/web/common").withString("common_key_url", UrlConfig.getMaintenanceEditUrl()).withString("common_key_title", "绑车申请").navigation();

        return null;
    }

    /**
     * Positive action of the back-driver dialog; the presenter performs the bind.
     */
    private Unit onBindCarRequested() {
        presenter.bindBackDriverCar();
        return null;
    }

    /**
     * The camera opens on CommonDataCenter's current location at zoom 13.9, so that location must
     * already be non-null or the getLatitude call throws.
     */
    public final void initViews(View view, @Nullable Bundle savedInstanceState) {
        refreshWholeLayout = view.findViewById(R.id.index_refresh_whole);
        workView = view.findViewById(R.id.index_work);
        cardContainer = view.findViewById(R.id.index_card);
        tipsTextSwitcher = view.findViewById(R.id.ts_tips);
        bannerView = view.findViewById(R.id.banner_activity_view);
        norleNoView = view.findViewById(R.id.safety_button_view);
        locateButtonView = view.findViewById(R.id.locate_button_view);
        reservationListButton = view.findViewById(R.id.rb_preview_reservation_list);
        heatMapButton = view.findViewById(R.id.rb_preview_heatmap);
        heatMapContainer = view.findViewById(R.id.fl_preview_heatmap);
        refreshButton = view.findViewById(R.id.rb_index_refresh);
        chargeButton = view.findViewById(R.id.rb_charge);
        functionFoldView = view.findViewById(R.id.index_function_fold);
        todayStatisticsView = view.findViewById(R.id.today_stat_dark_view);
        prizeView = view.findViewById(R.id.iv_prize);
        workRippleView = view.findViewById(R.id.index_work_on_ripple);
        waitServePreOrderPopup = view.findViewById(R.id.view_wait_serve_preorder_popup);
        workOnExPopView = view.findViewById(R.id.work_on_ex_pop);
        activityLayout = view.findViewById(R.id.index_rl_activity);
        activityIconView = view.findViewById(R.id.index_iv_activity_icon);
        activityCloseView = view.findViewById(R.id.index_iv_activity_close);
        taskView = view.findViewById(R.id.index_task);
        preOrderCountView = view.findViewById(R.id.iv_un_serve_pre_order_count);
        heatMapNoticeView = view.findViewById(R.id.view_heatmap_notice);
        cruiseMapView = T3MapFactory.createMapView((ViewStub) view.findViewById(R.id.cruise_map_view),
                new CameraPosition2(CommonDataCenter.INSTANCE.getLocation().getLatitude(),
                                CommonDataCenter.INSTANCE.getLocation().getLongitude(),
                                13.9F
                )
        );

        // The map scene needs the created map view, so it must follow createMapView; onMapCreate
        // then receives the saved state.
        mapController = new CruiseMapScene(getContext(), cruiseMapView, this);
        bannerView.setBannerAdapter(new MarqueeBannerAdapter());
        mapController.onMapCreate(savedInstanceState);

        // The heat-map button starts selected, so the first refreshIndexData starts the heat-map
        // timer.
        heatMapButton.setSelected(true);
        heatMapButton.setOnClickListener(this);
        locateButtonView.setOnClickListener(this);
        prizeView.setOnClickListener(this);
        functionFoldView.setOnClickListener(this);
        reservationListButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        chargeButton.setOnClickListener(this);

        // Needs cruiseMapView and todayStatisticsView, both found above, and creates
        // chargeStationManager.
        initMapListeners();

        View top_tips = view.findViewById(R.id.home_top_tips);
        // The top-tips layout is cast to LinearLayout, so the layout must declare it as one.
        this.topTipsView = new NetworkTipHolder((LinearLayout) top_tips);
    }

    public void showRefreshLayout() {
        refreshWholeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Despite its name this hides refreshWholeLayout, not cardContainer; refreshIndexData calls it
     * before clearing the card.
     */
    public final void hideCard() {
        refreshWholeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onStationsLoaded(@androidx.annotation.Nullable List<ChargeStationEntity> stations) {
        // The list comes straight from the station loop and may be null; drawing is left to the
        // marker manager.
        chargeStationManager.drawStations(stations);
    }

    @Override
    public void showDismatch(DismatchEntity dismatchEntity) {
        if (dismatchEntity != null) {
            IndexDialogHelper.INSTANCE.showDialog(IndexDialogType.ACCOUNT_BLOCKED_LOCAL.getType(), dismatchEntity);
        }
    }

    @Override
    public void showPreOrders(List<PreOrderEntity> data) {
        // Only the first pre-order decides the countdown; a null or empty list hides the count
        // badge and stops any running countdown.
        if (data != null && data.size() > 0) {
            preOrderCountView.setVisibility(View.VISIBLE);
            PreOrderEntity orderEntity = data.get(0);
            long departureTime = orderEntity.deparTime;
            // 半小时内出发
            if (departureTime - System.currentTimeMillis() < 1800000L) {
                mapController.startCountdown(orderEntity.routePlanUuid, orderEntity.deparTime);
            }
        } else {
            preOrderCountView.setVisibility(View.INVISIBLE);
            mapController.stopCountdown();
        }
    }

    public void refreshWorkStatus() {
        // Reads the home-order flag from ServiceLocator instead of a server response.
        workView.refreshWorkOnState(ServiceLocator.isHomeOrderOpen());
    }

    public void switchToOnlineFragment() {
        if (onlineFragment == null) {
            onlineFragment = new IndexWorkOnFragment();
        }

        // Dropping the offline fragment reference lets onRecoverOrder tell from nullness which
        // card is active.
        offlineFragment = null;
        currentFragment = onlineFragment;
        showCardFragment(onlineFragment);
    }

    public void switchToOfflineFragment() {
        if (offlineFragment == null) {
            offlineFragment = new IndexWorkOffFragment();
        }

        onlineFragment = null;
        currentFragment = offlineFragment;
        showCardFragment(offlineFragment);
    }

    public final void showCardFragment(Fragment fragment) {
        FragmentManager fmg = getChildFragmentManager();
        FragmentTransaction ft = fmg.beginTransaction();
        ft.replace(R.id.index_card, fragment);
        // commitAllowingStateLoss avoids an exception when the switch happens after the host saved
        // its state, at the risk that the replacement is not restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    @androidx.annotation.Nullable
    public IndexWorkView getWorkView() {
        return workView;
    }

    @Override
    @androidx.annotation.Nullable
    public CruiseMapScene getWorkPanel() {
        return mapController;
    }

    @Override
    @androidx.annotation.Nullable
    public FrameLayout getWorkFrame() {
        return cardContainer;
    }

    /**
     * Fills the heat-map point card for a tapped destination and decides whether to show the
     * stay-here tip for the current area.
     */
    public void showHeatMapPoint(T3LatLng endPoint, T3Address endAddress) {
        // 终点与起点间的距离
        float distance = 0;

        // 当前位置
        Location currentLocation = mapController.getLocation();
        if (currentLocation != null) {
            // The distance is truncated to an int and stored in a float; it stays 0 when the scene
            // has no location.
            distance = (int) CoordinateUtils.distance(endPoint.getLongitude(),
                    endPoint.getLatitude(),
                    currentLocation.getLongitude(),
                    currentLocation.getLatitude());

            // 根据当前位置查询供需数据
            List<SupplyDemandMapData> supplyDemandData = mapController.findSupplyDemandData(new T3LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));

            // Gaps of all entries near the driver are summed, skipping null entries and null gaps.
            // For example, gaps 3, -5 and null give -2, so tip 1 is removed; 3 and 4 give 7, so it
            // is added.
            int gap = 0;
            if (!CollectionUtils.isEmpty(supplyDemandData)) {
                for (SupplyDemandMapData spd : supplyDemandData) {
                    if (spd != null && spd.getGap() != null) {
                        gap += spd.getGap();
                    }
                }
            }

            if (gap > 0) {
                tipsTextSwitcher.addTip(new TipsTextSwitcher.TipItem(1, "当前区域预估接单概率较高，建议停留！"));
            } else {
                tipsTextSwitcher.removeTip(1);
            }
        }

        if (mapController != null) {
            SupplyDemandTracker.trackCardExposure(mapController.getSupplyDemandType(), "首页");
        }
        // The card view is created once and reused with new bindings for each point.
        if (heatMapPointView == null) {
            heatMapPointView = createHeatMapPointView();
        }

        // The supply-demand data passed to the card is looked up at the destination, while the tip
        // above used the driver's position.
        heatMapPointView.bindPoint(distance, endPoint, endAddress, mapController.getSupplyDemandType(), mapController.findSupplyDemandData(endPoint));
        IndexBannerManager.INSTANCE.setCardView(cardContainer, heatMapPointView);
    }

    public void setWorkRippleVisibility(int visibility) {
        workRippleView.setVisibility(visibility);
    }

    /**
     * Does nothing while detached; otherwise the shared work manager updates the work view,
     * ripple, prize view and map together, using the current face-check dialog.
     */
    public void updateOnlineStatus(OnLineStatus onlineStatus) {
        if (getActivity() != null) {
            DriverWorkManager.INSTANCE.updateOnLineStatus(onlineStatus, workView, faceSpotCheckTask, workRippleView, prizeView, this, mapController, getActivity());
        }
    }

    public void showBackDriverCarInfo(BackDriverCarInfoEntity entity) {
        if (getActivity() != null) {
            IOrderRouteService service = (IOrderRouteService) ARouter.getInstance().build("/order/service").navigation();
            // The route lookup may return null, and then no dialog is shown.
            if (service != null) {
                service.showBackDriverDialog(getActivity(), entity, IndexFragment::openBindCarWebPage, this::onBindCarRequested);
            }
        }
    }

    /**
     * Clears the map, recentres on the car, then empties the card container.
     */
    public final void resetMapState() {
        mapController.clearMap();
        mapController.moveCameraToCar(true);
        IndexBannerManager.INSTANCE.setCardView(cardContainer, null);
    }

    /**
     * The card is emptied before the home flow restarts, so stale cards do not survive the reload.
     */
    public final void updateHomeData() {
        Logger.i(TAG, "首页数据更新");
        IndexBannerManager.INSTANCE.setCardView(cardContainer, null);
        IndexInitializer.getInstance().startIndexFlow(getPresenter(), this, mapController);
    }

    @Override
    public void showOnlineFailure(int code, String message) {
        Logger.i(TAG, "上线失败 onWorkOnFail：" + code);
        // Failure handling by code is left to ErrorHandler; this only logs the code.
        ErrorHandler.handle(code, message);
    }

    @Override
    public void showWorkOnException(WorkOnVerifyEntity workOnVerifyEntity) {
        // Calls toString on the entity, so a null entity throws here.
        Logger.i(TAG, "--workOnVerifyDataSuccess" + workOnVerifyEntity.toString());
        if (getActivity() != null) {
            DriverWorkManager.INSTANCE.onWorkVerifySuccess(workOnVerifyEntity, cardContainer, workView, workOnExPopView, getActivity());
        }
    }

    @Override
    public void showWorkOnVerify(WorkOnVerifyEntity workOnVerifyEntity) {
        Logger.i(TAG, "--workOnVerifySuccess" + workOnVerifyEntity.toString());

        // Steps run in order: back-driver accounts stop here, then a non-blank reminder shows a
        // toast and stops, and only otherwise does the shared manager handle the result.
        if (workOnVerifyEntity.backDriver) {
            workView.showWorkOffState();

            // backType 1 reloads the back-driver car info; any other type asks whether to bind a
            // car now.
            if (workOnVerifyEntity.backType == 1) {
                presenter.loadBackDriverCarInfo();
            } else {
                if (getActivity() != null) {
                    new DialogBuilder.Builder(getActivity())
                        .setMessage("你尚未绑定车辆，是否立即绑定？")
                        .setNegativeText("稍后")
                        .setPositiveText("是")
                        .setOnPositiveClick(IndexFragment::openBindCarPage)
                        .show();
                }
            }

            return;
        }

        if (!CollectionUtils.isBlank(workOnVerifyEntity.reminderStr)) {
            ToastUtils.show(workOnVerifyEntity.reminderStr);
            return;
        }

        if (getActivity() != null) {
            DriverWorkManager.INSTANCE.handleWorkVerifyResult(workOnVerifyEntity, cardContainer, workView, workOnExPopView, getActivity());
        }
    }

    @Override
    public void showWorkOnState(WorkOnEntity workOnEntity, boolean isThirdParty, String vehicleRuleStr) {
        // The current location from CommonDataCenter must be non-null, since its coordinates are
        // read directly for the report.
        Map<String, Object> params = new HashMap<>();
        Location location = CommonDataCenter.INSTANCE.getLocation();

        params.put("lat", location.getLatitude());
        params.put("lng", location.getLongitude());

        TrackingReporter.reportWithMap("ONLINE_CHECK", "出车检查，上线成功", "", "Online_Success", params);
        // Order after going online: play the TTS code, enable security, track, refresh the work
        // view with the home-order flag, remove the exception views, set ONLINE, notify with the
        // VIN, then query ongoing cruise tasks.
        speakTts(HomeTTSCode.DRIVER_WORK.getCode());
        ARouter.getInstance().navigation(ISecurityRouteService.class).enableSecurity();
        SensorsTracker.instance.trackEvent("B_DriverWorkOn");
        workView.refreshWorkOnState(workOnEntity.hasOpenHomeOrder());
        IndexBannerManager.INSTANCE.removeWorkOnExView(cardContainer);
        workOnExPopView.hide();
        updateOnlineStatus(OnLineStatus.ONLINE);

        WorkStatusNotifier.INSTANCE.onWorkOn(workOnEntity.getVin());

        CruiseTaskManager.INSTANCE.queryOnGoingTask();
    }

    @Override
    public void onOfflineSuccess() {
        // Same location precondition as showWorkOnState.
        Map<String, Object> params = new HashMap<>();
        Location location = CommonDataCenter.INSTANCE.getLocation();

        params.put("lat", location.getLatitude());
        params.put("lng", location.getLongitude());

        TrackingReporter.reportWithMap("OFFLINE_CHECK", "下线检查，下线成功", "", "Offline_Success", params);

        updateOnlineStatus(OnLineStatus.WAIT_ONLINE);
        speakTts(HomeTTSCode.DRIVER_OFFLINE.getCode());
        // recommendStationManager is set to null in onDestroyView, so this relies on the result
        // arriving while the view exists; after the manager's offline step, onOfflineCheckSuccess
        // shows the WORK_OFF dialog.
        recommendStationManager.onDriverOffline(IndexFragment::onOfflineCheckSuccess);
    }

    public final void speakTts(String code) {
        // Playback goes through the TTS route service looked up by interface on every call.
        ARouter.getInstance().navigation(ITTSRouteService.class).playCode(code);
    }

    /**
     * The presenter field is cast to IndexPresenter to reach locateChargeStations, and the Kotlin
     * callback is adapted with a method reference.
     */
    @Override
    public void fetchStations(@NonNull Function1<? super List<ChargeStationEntity>, Unit> callback) {
        ((IndexPresenter) presenter).locateChargeStations(callback::invoke);
    }

    @androidx.annotation.Nullable
    @Override
    public TipsTextSwitcher getTipsSwitcher() {
        return tipsTextSwitcher;
    }

    // 供需热力图数据返回，热力点开关打开时展示
    public void onSupplyDemandData(HomeSupplyDemandDataResponse supplyDemandResponse) {
        // Data is drawn only while the heat-map button is selected, but the predict config is
        // re-fetched on every response, with no callback.
        if (heatMapButton.isSelected()) {
            mapController.setSupplyDemandData(supplyDemandResponse);
        }
        DispatchHeatFeature.INSTANCE.fetchPredictConfig(null);
    }

    /**
     * Static accessors used from the anonymous listener in createChargeStationView.
     */
    public static void resetFragmentState(IndexFragment self) {
        self.resetMapState();
    }

    public static FrameLayout getCardContainer(IndexFragment self) {
        return self.cardContainer;
    }

    public static ChargeStationMarkerManager getChargeStationManager(IndexFragment self) {
        return self.chargeStationManager;
    }

    public static void openBindCarPage() {
        ARouter.getInstance().build("/web/common").withString("common_key_url", UrlConfig.getMaintenanceEditUrl()).withString("common_key_title", "绑车申请").navigation();
    }

    public void clearFaceAgreement() {
        // Clears only the entity; the saved agreement status written by saveFaceAgreement is left
        // as it is.
        userRepository.setFaceAgreementEntity(null);
    }

    @Override
    public void showMyTask(MyTaskEntity data) {
        if (data != null) {
            taskView.bind(data);
        }
        if (data != null) {
            mapController.drawTaskFences(data);
        }
    }

    public void saveFaceAgreement(List<DiverNormalAgreementEntity> agreements) {
        // Every agreement with type 0 and subtype 1 is saved, so with several matches the last one
        // wins; a null list throws.
        for (DiverNormalAgreementEntity entity : agreements) {
            if (entity.getAgreementType() == 0 && entity.getAgreementSubType() == 1) {
                userRepository.setFaceAgreementEntity(entity);
                userRepository.saveFaceAgreementStatus(true);
            }
        }
    }

    @Override
    public void showMarquee(List<MarqueeControlEntity> items) {
        // Marquee rendering is delegated together with the banner view.
        IndexInitializer.getInstance().showMarquee(items, bannerView);
    }

    public void showPrizeEntry(DriverCommonConfigEntity configEntity) {
        // Banner and prize entries need an activity, so nothing is shown while detached.
        if (getActivity() != null) {
            IndexBannerManager.INSTANCE.showHomeBanners(configEntity, getActivity(), prizeView, activityLayout, activityIconView, activityCloseView);
        }
    }

    public void onActivityLoaded(MyActivityEntity entity) {
        // Draws the fences of all activities in the entity; a null entity throws.
        mapController.drawActivityFences(entity.getMyActivitys());
    }

    /**
     * 当获取司机信息成功时
     */
    public void onDriverLoaded(DriverEntity driverEntity) {
        // 是否是新手引导司机
        if(driverEntity.isNoviceDriver()){
            // 是否跳转过新手引导页
            boolean jumpedNoviceGuidance = preferenceStore.getBoolean("jumpedNoviceGuidance", false);
            // The flag is set right after logging, so the guidance event is logged once per stored
            // preferences, not once per launch.
            if(! jumpedNoviceGuidance){
                EventTracker.logEvent("guidanceBeginPage");
                preferenceStore.put("jumpedNoviceGuidance", true);
            }
        }
        // 注册司机数据报表
        SensorsTracker sensorsTracker = SensorsTracker.instance;
        sensorsTracker.registerDeviceProperties();
        // Analytics register device properties before logging in with the driver's uuid.
        sensorsTracker.loginDriver(driverEntity.uuid);

        // Loading the driver always ends by restarting the home data flow.
        updateHomeData();
    }

    public void onSecurityRemainLoaded(SecurityRemainEntity remainEntity) {
        NorleNoHelper.INSTANCE.updateNorleNo(remainEntity, norleNoView);
    }

    public void onSettingInfoLoaded(SettingInfoVO model) {
        if (model != null) {
            // A value of 1 means on for both the by-way and home-order switches; any other value
            // counts as off.
            boolean isByWayOn = model.byWayOn == 1, isHomeOn = model.appointHomeOn == 1;
            Logger.i(TAG, "getSettingInfoSuccess, isByWayOrderOn : " + isByWayOn);
            workView.refreshWorkOnText(isHomeOn, isByWayOn);
        }
    }

    public void onWorkOrderReminder(WorkOrderEntity workOrderEntity) {
        if (workOrderEntity != null) {
            // 工单提醒弹框是否显示过
            String todayKey = TimeFormatUtils.getTodayKey();
            boolean showed = preferenceStore.getBoolean(todayKey, false);
            Logger.w(TAG, "弹出工单提醒弹框..." + showed);

            NorleNoHelper.INSTANCE.dismissWorkOrderPop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWorkEvent(WorkEvent event) {
        Logger.i(TAG, "onReceiveWorkEvent : 工作事件 : " + event.type);
        switch (event.type) {
            case 2020:
                // The payload is cast to SocketData, so type 2020 must carry one in obj1.
                dealPushErrorWorkOff((SocketData) event.obj1);
                break;
            case 1002:
                // The main tab is switched only when the host is IndexActivity; the permission
                // request needs just any attached activity.
                if (getActivity() instanceof IndexActivity) {
                    ((IndexActivity) getActivity()).switchMainTab(true);
                }

                if (getActivity() != null) {
                    DriverWorkManager.INSTANCE.requestOnlinePermissions(getActivity());
                }
                break;
            case 1003:
                workView.refreshWorkOnState(ServiceLocator.isHomeOrderOpen());
                break;
            case 1001:
                onRecoverOrder();
                break;
            case 2021:
                Logger.i(TAG, "forceExit user logout");
                // Logs out, opens the login route, then stops audio playback at once.
                userRepository.logout();
                ARouter.getInstance().build("/user/login").navigation();
                ARouter.getInstance().navigation(IAudioRouteService.class).stop(true);
                break;
            default:
                break;
        }
    }

    /**
     * Restarts order receipt after recovery. The online card re-initialises work state, while the
     * offline card re-reads work status through onWorkStatusChanged; before any card switch
     * neither branch runs.
     */
    public final void onRecoverOrder() {
        Logger.i(TAG, "recover : 恢复接单");
        if (onlineFragment != null) {
            DriverWorkManager.INSTANCE.initIndexWork(onlineFragment, todayStatisticsView, preferenceStore);
        }

        if (offlineFragment != null) {
            ((IndexPresenter) getPresenter()).loadWorkStatus(this::onWorkStatusChanged);
        }

        // Restarts the station loop with the argument 1L, then reloads pre-orders and recommended
        // stations.
        chargeStationDataLooper.startChargeStationLoop(1L);
        getPresenter().loadSelfPreOrders();
        recommendStationManager.refresh();
        // Work status is observed again only when the shared manager already reports ONLINE.
        if (DriverWorkManager.INSTANCE.getOnLineStatus() == OnLineStatus.ONLINE) {
            IndexInitializer.getInstance().observeWorkStatus(getPresenter(), this, mapController);
        }
    }

    public final void dealPushErrorWorkOff(SocketData socketEntity) {
        if (socketEntity != null) {
            Logger.i(TAG, "dealPushErrorWorkOff : 司机异常下线弹框 : " + GsonUtils.toJson(socketEntity));
            // The status drops to waiting before the exception dialog opens with the socket
            // payload.
            updateOnlineStatus(OnLineStatus.WAIT_ONLINE);
            IndexDialogHelper.INSTANCE.showDialog(IndexDialogType.WORK_OFF_EXCEPTION.getType(), socketEntity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG, "onResume : ");
        mapController.onMapResume();

        // Statuses are compared by their numeric value; any state other than ONLINE reloads the
        // work-on exception.
        if (OnLineStatus.ONLINE.getStatus() != DriverWorkManager.INSTANCE.getOnLineStatus().getStatus()) {
            presenter.loadWorkOnException();
        }
        // Indicators are rebound on every resume, without the view-control argument used in
        // refreshIndexData.
        IndexInitializer.getInstance().bindIndicators(presenter, todayStatisticsView);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.i(TAG, "onPause : ");
        mapController.onMapPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.i(TAG, "onStart :");
        // Both loops are told about the foreground state; onStop clears it again.
        chargeStationDataLooper.setForeground(true);
        heatMapManager.setForeground(true);
        // The top tips holder is registered on start and unregistered in onDestroyView.
        topTipsView.register();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.i(TAG, "onStop :");
        chargeStationDataLooper.setForeground(false);
        heatMapManager.setForeground(false);
    }

    @Override
    public void onDestroyView() {
        // Teardown mirrors afterViewCreate: map, cruise tasks, presenter binding, EventBus,
        // security service, supply-demand data, work view, notifications, loops, recommend manager
        // and top tips.
        super.onDestroyView();
        Logger.i(TAG, "onDestroyView");

        mapController.onMapDestroy();
        CruiseTaskManager.INSTANCE.destroy();
        DriverWorkManager.INSTANCE.clearPresenter();
        EventBus.getDefault().unregister(this);
        ARouter.getInstance().navigation(ISecurityRouteService.class).release();
        mapController.releaseSupplyDemand();
        workView.release();
        FusionNotificationBinding.INSTANCE.unregister(this);
        chargeStationDataLooper.cancelLoop();
        heatMapManager.stop();
        recommendStationManager.destroy();
        // Nulling the manager means later callers, such as a late onOfflineSuccess, find no
        // instance.
        recommendStationManager = null;
        topTipsView.unregister();
    }

    @Override
    public void onSaveInstanceState(@NonNull @NotNull Bundle outState) {
        // Only the base state is saved; map and card state are rebuilt on recreation.
        super.onSaveInstanceState(outState);
    }

    /**
     * 界面刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onRefreshEvent(RefreshEvent event) {
        Logger.i(TAG, "onRefreshEvent : 刷新事件 : " + event.action);
        // Action 1 refreshes, action 6 first switches to the main tab when hosted by IndexActivity
        // and then refreshes, action 4 shows a signing-success toast, and any other action is
        // ignored.
        if (event.action == 1) {
            refreshIndexData();
        } else if (event.action == 6) {
            if (getActivity() instanceof IndexActivity) {
                ((IndexActivity) getActivity()).switchMainTab(true);
            }
            refreshIndexData();
        } else if (event.action == 4) {
            ToastUtils.show("签署成功");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkEvent event) {
        // Type 3 triggers observeDriverStatus only the first time, and networkPending blocks later ones.
        // Type 1 refreshes only while the fragment is resumed. Any other type is ignored.
        Logger.d(TAG, "onNetworkEvent type : " + event.type);
        // 仅首次收到该类型网络事件时重新初始化
        if (networkPending && event.type == 3) {
            // The flag is cleared before the presenter call, so a second type 3 event is dropped
            // even if the first call fails.
            networkPending = false;
            getPresenter().observeDriverStatus();
        } else if (event.type == 1 && isResumed()) {
            refreshIndexData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveOrderOptEvent(OrderOptEvent event) {
        // Events without a payload are ignored before any cast, and every handled type treats obj1
        // as SocketData.
        if (event.obj1 == null) {
            return;
        }

        Logger.i(TAG, "onReceiveOrderOptEvent : " + event.type);
        SocketData socketEntity = (SocketData) event.obj1;
        switch (event.type) {
            case 7113:
                // Type 7113 speaks the report text, then parses the content into a card; if
                // parsing yields null, no card is shown.
                ARouter.getInstance().navigation(ITTSRouteService.class).speakNow(socketEntity.report);
                // 推送打开卡片
                HomeCommonCardEntity commonCardEntity = GsonUtils.fromJson(socketEntity.content, HomeCommonCardEntity.class);
                if (commonCardEntity != null) {
                    if (commonCardView == null) {
                        commonCardView = new HomeCommonCardView(getContext());
                    }
                    commonCardView.setData(commonCardEntity);
                    IndexBannerManager.INSTANCE.setCardView(cardContainer, commonCardView);
                }
                break;
            case 7111:
                // Type 7111 refreshes after a 1000 ms delay on the main-thread handler; 7112
                // refreshes at once.
                MainThreadHandler.handler.postDelayed(this::refreshIndexData, 1000L);
                break;
            case 7112:
                refreshIndexData();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseWaitServePreOrder(CloseWaitServePreOrderDialogEvent event) {
        // Hides the popup, then starts the map countdown for the order carried by the event.
        waitServePreOrderPopup.hidePopup();
        mapController.startCountdown(event.getOrder().orderUuid, event.getOrder().departTime);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveOrderDetailPush(MedalEvent event) {
        // Opens the medal-status dialog with the event's config entity.
        IndexDialogHelper.INSTANCE.showDialog(IndexDialogType.MEDAL_STATUS.getType(), event.getCommonConfigEntity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveDispatchEvent(DispatchEvent event) {
        // Payload-less events are ignored; types 7106, 7108 and 7109 each pass their SocketData to
        // a different CruiseTaskManager handler.
        if (event.obj1 == null) {
            return;
        }

        if (event.type == 7106) {
            SocketData socketEntity = (SocketData) event.obj1;
            CruiseTaskManager.INSTANCE.onCompensatePush(socketEntity);

        } else if (event.type == 7108) {
            SocketData socketData = (SocketData) event.obj1;
            CruiseTaskManager.INSTANCE.onRalvaToPush(socketData);

        } else if (event.type == 7109) {
            SocketData socketData = (SocketData) event.obj1;
            CruiseTaskManager.INSTANCE.onOfflinePush(socketData);

        }
    }

    /**
     * 人脸识别结果回传
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFaceCheckResult(FaceCheckResultEvent faceCheckResultEvent) {
        // Only FaceDetectResult payloads are reported back to the presenter, with the extra data
        // and image uuid.
        if (faceCheckResultEvent.obj1 instanceof FaceDetectResult) {
            FaceDetectResult result = (FaceDetectResult) faceCheckResultEvent.obj1;
            getPresenter().reportFaceSpotCheck(result.getExtraData(), FaceSpotCheckEventNo.FACE_CHECK_RESULT, result.getImgUuid());
            Logger.e(TAG, "onReceiveFaceCheckResult 抽检失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSecurityEvent(SecurityEvent securityEvent) {
        // Only type 7006 is handled; the returned dialog replaces faceSpotCheckTask, which later
        // updateOnlineStatus calls pass on.
        if (securityEvent.type == 7006) {
            // 人脸抽检
            SecurityEvent.FaceSpotCheckEntity faceSpotCheckEntity = SecurityEvent.FaceSpotCheckEntity.parse(securityEvent);
            if (faceSpotCheckEntity == null) {
                LogExtKt.log(TAG, "人脸抽检任务 content = null");
            } else {
                faceSpotCheckTask = IndexDialogHelper.INSTANCE.showSecurityCheckDialog(faceSpotCheckEntity, getPresenter(), this);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i(TAG, "requestCode : " + requestCode + " ;resultCode = " + resultCode + " ;data!= null : " + (data != null));

        // Request code 280 reloads back-driver car info; any other code goes to the work manager,
        // but only while attached.
        if (requestCode == 280) {
            presenter.loadBackDriverCarInfo();
        } else if (getActivity() != null) {
            DriverWorkManager.INSTANCE.onActivityResult(requestCode, resultCode, data, getActivity());
        }
    }

    @Override
    public void onReceive(@NonNull String action, @androidx.annotation.Nullable Map<String, ?> data) {
        // 预约单总数
        if ("reservationOrderCount".equals(action)) {
            // containsKey is checked, but a null value under the key would still fail when unboxed
            // to int.
            if (data != null && data.containsKey("waitOrderCount")) {
                int waitCount = (Integer) data.get("waitOrderCount");
                // 红点
                preOrderCountView.setVisibility(waitCount > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        }
        // 判断是否关闭
        else if ("openOrCloseGoHomeOrder".equals(action)) {
            // Same unboxing rule: a null goHomeStatus value would throw.
            if (data != null && data.containsKey("goHomeStatus")) {
                boolean checkStatus = (Boolean) data.get("goHomeStatus");
                workView.refreshWorkOnState(checkStatus);
            }
        }

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Fast repeat clicks are dropped, but still reported to the auto-track helper, as every
        // exit path here does.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        int id = v.getId();
        if (id == R.id.locate_button_view) {
            SensorsTracker.instance.trackEvent("B_109901400200202");
            // The permission callback object receives this fragment to act on the result.
            PermissionHelper.createRequester(getActivity()).requestPermission(PermissionType.LOCATION, new IndexFragmentPermissionCallback(this));
        } else if (id == R.id.rb_preview_heatmap) {
            // The current selected state is passed to the menu, and the choice comes back through
            // onHeatMapToggled.
            DispatchHeatFeature.INSTANCE.showRecommendMenu(getContext(), v, heatMapButton.isSelected(), this::onHeatMapToggled);
        } else if (id == R.id.iv_prize) {
            DriverCommonConfigEntity entity = userRepository.getDriverCommonConfigInfo();
            // Opens the prize page only when the stored config and its prize info exist.
            if (entity != null && entity.prizeInfo != null) {
                ARouter.getInstance().build("/web/common").withString("common_key_url", entity.prizeInfo.url).navigation();
            }
        } else if (id == R.id.index_function_fold) {
            // The arrow drawables need the activity, so a detached click is only tracked.
            if (getActivity() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (! functionExpanded) {
                functionExpanded = true;
                heatMapContainer.setVisibility(View.VISIBLE);
                refreshButton.setVisibility(View.VISIBLE);
                chargeButton.setVisibility(View.VISIBLE);
                functionFoldView.setImageDrawable(getActivity().getDrawable(R.drawable.icon_arrow_up));
            } else {
                functionExpanded = false;
                heatMapContainer.setVisibility(View.GONE);
                refreshButton.setVisibility(View.GONE);
                chargeButton.setVisibility(View.GONE);
                functionFoldView.setImageDrawable(getActivity().getDrawable(R.drawable.icon_arrow_down));
            }
        } else if (id == R.id.rb_preview_reservation_list) {
            SensorsTracker.instance.trackEvent("B_109901400200702");
            JsBridge.sendEvent("reservationPoolPage");
            waitServePreOrderPopup.showPopup();
        } else if (id == R.id.rb_index_refresh) {
            // The first-run flag is set again on IndexInitializer before refreshIndexData, so the
            // next start of the home flow reloads its one-time configs.
            IndexInitializer.getInstance().setFirstRun(true);
            refreshIndexData();
            // The statistics view is updated with mode 2 after the refresh is queued.
            todayStatisticsView.updateView(2);
        } else if (id == R.id.rb_charge) {
            EventTracker.logEvent("chargeStationListPage");
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void refreshIndexData() {
        // Skips the refresh when the fragment is not added, which protects delayed calls such as
        // the 1000 ms post from event 7111.
        if (!isAdded()) {
            return;
        }

        hideCard();
        // 设置卡片容器为空
        IndexBannerManager.INSTANCE.setCardView(cardContainer, null);
        // Pre-orders are reloaded before the index info and the current card fragment.
        presenter.loadSelfPreOrders();
        // Indicators are rebound with the view-control argument, so IndexInitializer can reach the
        // card frame and tips.
        IndexInitializer.getInstance().bindIndicatorsWithView(getPresenter(), todayStatisticsView, this);
        if (currentFragment != null) {
            currentFragment.refresh();
        }

        // The timer restarts on refresh only while the heat-map button is selected.
        if (heatMapButton.isSelected()) {
            heatMapManager.start();
        }

        // Each refresh ends by querying ongoing cruise tasks.
        CruiseTaskManager.INSTANCE.queryOnGoingTask();
    }

    public HeatMapRefreshTimer heatMapManager;

    // 地图绑定事件
    public final void initMapListeners() {
        // Map taps go to onMapLocationSelected, which needs chargeStationManager, created a few
        // lines below.
        cruiseMapView.getMap().setOnMapClickListener(this::onMapLocationSelected);

        // 点击数据板事件
        todayStatisticsView.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                SensorsTracker.instance.trackEvent("B_109901400200902");
                // The data-board page opens with isTransparent set to true.
                Map<String, Object> properties = new HashMap<>(1);
                properties.put("isTransparent", true);
                EventTracker.logEventWithParams("newDataBoardPage", properties);
            }
        });

        chargeStationManager = new ChargeStationMarkerManager(getContext(), cruiseMapView.getMap());
        // The marker manager calls back to clear the card when a selection is dismissed, and asks
        // the filter before handling a marker click.
        chargeStationManager.setClearCallback(this::clearCardOnDismiss);
        chargeStationManager.setMarkerClickFilter(this::onChargeStationMarkerClick);
    }

    public final HeatMapPointView createHeatMapPointView() {
        HeatMapPointView pointView = new HeatMapPointView(getContext());
        // Close and navigate actions are bound once, when the reused card is created.
        pointView.setCloseAction(this::closeHeatMapCard);
        pointView.setNaviAction(this::navigateToHeatMapNavi);

        return pointView;
    }

    public final ChargeStationView createChargeStationView() {
        ChargeStationView chargeStationView = new ChargeStationView(getContext());
        chargeStationView.setClickListener(new ChargeStationView.ChargeStationClickListener() {
            @Override
            public void onDetailAction() {
                // The detail action empties the card and deselects the marker, going through the
                // static accessors to reach the fragment's fields.
                IndexBannerManager.INSTANCE.setCardView(getCardContainer(IndexFragment.this), null);
                getChargeStationManager(IndexFragment.this).deselectMarker();
            }

            @Override
            public void onNaviAction(@androidx.annotation.Nullable ChargeStationEntity station) {
                // A null station does nothing; otherwise the detail page event carries the station
                // and operator ids.
                if (station == null) {
                    return;
                }

                Map<String, Object> extras = new HashMap<>();
                extras.put("stationID", station.getStationId());
                extras.put("operatorId", station.getOperatorId());

                EventTracker.logEventWithParams("chargeStationDetailPage", extras);
            }
        });

        return chargeStationView;
    }

    public final void initData() {
        // The security service calls onSecurityListenerReady once it is ready, which sets the
        // waiting-online state.
        ARouter.getInstance().navigation(ISecurityRouteService.class).runSecure(this::onSecurityListenerReady);

        // The observer is bound to this fragment as lifecycle owner, and every reserve-order event
        // reloads pre-orders.
        OrderEventBus.reserveOrderEvent().observe(this, this::onRefreshTriggered);
    }
}
