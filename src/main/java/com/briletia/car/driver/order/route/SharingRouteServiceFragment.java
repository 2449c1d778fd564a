/*
 * Runs the in-service screen of a carpool trip. It reads the order from its arguments, builds the
 * navigation map, the route panel and the bottom slider, and gives the order to a flow handler
 * made by OrderFlowFactory. That handler is attached to the MVP presenter. State changes come back
 * over two buses: the app's EventBus calls onReceiveEvent, and greenrobot EventBus delivers socket
 * pushes, security reminders and network changes on the main thread. Enter-status events for
 * stages 1 to 3 switch the map scene and the slider's pending state. A finished slide asks
 * OrderActionHelper to confirm before the handler moves on. carpoolOrder, presenter and relayOrder
 * are shared by most callbacks, and onDestroyView tears all of this down.
 */
package com.briletia.car.driver.order.route;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import analytics.SensorsTracker;
import base.BaseMvpFragment;
import camera.CameraPositionUpdate;
import app.storage.AppManager;
import app.storage.DensityUtils;
import app.storage.Logger;
import common.ContextUtils;
import app.storage.NumberParser;
import app.storage.SharedPrefsHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.mapbiz.DriverSyncManager;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.car.driver.order.bill.confirm.SubOrderBillConfirmDialogFragment;
import com.briletia.car.driver.order.entity.RouteInfoReq;
import com.briletia.car.driver.order.order.OrderFlowFactory;
import com.briletia.car.driver.order.order.OrderOptManager;
import com.briletia.car.driver.order.point.SelectFromMapActivity;
import com.briletia.car.driver.order.route.more.PushOrderDialog;
import com.briletia.car.driver.order.route.more.SafeCenterDialogFragment;
import com.briletia.car.driver.order.route.more.selectcancel.SelectCancelActivity;
import com.briletia.car.driver.order.route.scene.CarpoolOrderTransportScene;
import com.briletia.car.driver.order.route.scene.PickUpSceneImpl;
import com.briletia.car.driver.order.route.scene.SceneManager;
import com.briletia.car.driver.order.widget.ExpressRouteView;
import com.briletia.car.driver.order.widget.SecurityDrawerView;
import com.briletia.car.driver.order.widget.SlideView;
import com.briletia.car.driver.gallenex.R;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.car.driver.ttslib.data.TTSVoiceCode;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.navi.NaviView;
import com.briletia.driver.map.navi.OnSettingListenerDefaults;
import com.briletia.driver.map.navi.NaviViewOptions;
import com.briletia.lib.common.dialog.DiscontentCancelRuleDialog;
import com.briletia.lib.data.entity.CancelRuleEntity;
import com.briletia.lib.data.entity.CarPoolServiceDetailEntity;
import com.briletia.lib.data.entity.DriverCancelEntity;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.RealTimeCostEntity;
import com.briletia.lib.data.entity.RelayOrderEntity;
import com.briletia.lib.data.entity.SecurityRemainEntity;
import com.briletia.lib.data.entity.SubOrderEntity;
import com.briletia.lib.data.entity.TripPushMsgItem;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.NetworkEvent;
import com.briletia.lib.event.OrderEvent;
import com.briletia.lib.event.SecurityEvent;
import com.briletia.lib.event.WorkEvent;
import com.briletia.lib.notch.NotchManager;
import com.briletia.lib.route.IAudioRouteService;
import com.briletia.lib.socket.SocketData;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.lib.utils.permission.PermissionType;
import com.briletia.t3_tracking_report.TrackingReporter;

import dialog.DialogBuilder;
import app.order.state.BaseOrderHandler;
import monitor.TripMonitor;
import monitor.OverSpeedNotice;
import app.permission.PermissionHelper;
import report.TripReporter;
import routedetail.RouteDetailLauncher;
import route.RoutePath;
import order.scene.CarpoolWaitScene;
import order.scene.Scene;
import driver.socket.DriverSocketServer;
import stats.SampleStats;
import app.telephony.CallHelper;
import orderaction.OrderActionHelper;
import app.order.ui.HomeTipsController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;


import routeevent.TripCompleteEvent;
import routeevent.EnterStatusEvent;
import event.Event;
import event.EventSubscriber;
import routeevent.ExitStatusEvent;
import routeevent.OrderCancelEvent;
import event.EventBus;
import routeevent.OrderModifyEvent;
import routeevent.StatusEvent;
import routeevent.OrderStatusEvent;
import routeevent.RelayOrderCancelEvent;
import routeevent.RelayOrderEvent;
import routeevent.PassPointEvent;

/**
 * 拼车服务单
 */
public class SharingRouteServiceFragment extends BaseMvpFragment<SharingRouteServicePresenter> implements OrderRouteContract.CancelListener, SlideView.OnSlideListener,
        ExpressRouteView.CancelOrderListener, ExpressRouteView.SelectAddressListener, EventSubscriber, SceneManager.SceneListener {
    public static final String LOG_TAG = "<ORDER>SharingRouteServiceFragment";
    public NaviView mapView;
    public SlideView slideView;
    public ExpressRouteView routeView;
    public ImageView overSpeedLight;
    public HomeTipsController homeTipsView;
    /**
     * Order-flow handler, separate from getPresenter(), which is the MVP presenter it is attached
     * to. It is set to null in onDestroyView, and onNewIntent creates a new one when it finds
     * null.
     */
    public BaseOrderHandler<CarPoolServiceDetailEntity> presenter;
    public CallHelper orderHelper;
    public OrderActionHelper tripHelper;
    /**
     * Set only by showRelayOrder. Cancel and modify pushes are matched against its routePlanId to
     * tell a relay order apart from the ongoing trip. It stays null until a relay order arrives.
     */
    public RelayOrderEntity relayOrder;
    /**
     * Holds only the passenger-cancel dialog, so that a later cancel event can dismiss it first.
     * goToHomePage clears it.
     */
    public DialogBuilder relayDialogFragment;
    /**
     * Owns the current map scene. getSceneType decides which scene cast is valid in
     * reportCancelOrder, refreshTransportScene and syncRelayOrderToScene.
     */
    public SceneManager sceneManager;
    /**
     * Working copy of the order. Both afterViewCreate and onNewIntent replace it with clone() of
     * the incoming parcel rather than keeping the parcel object itself.
     */
    public CarPoolServiceDetailEntity carpoolOrder;
    public SecurityDrawerView securityView;
    /**
     * Created only in initOverSpeedMonitor, which runs only when the order has an ongoing detail.
     * The map's over-speed callback depends on it.
     */
    public OverSpeedNotice overSpeedPresenter;
    /**
     * Stored by onCancelOrder. dismissCancel and the cancel analytics in cancelOrder read it
     * later, after the confirm dialog.
     */
    public String orderId;
    public String passengerUuid;
    /**
     * Injected field. Goes home, security-click, empty-run-fare and view-update code read driver
     * settings and config from it.
     */
    @Inject
    public UserRepository userRepository;

    /**
     * Packs the order as a Parcelable under carpool_order_data. afterViewCreate and onNewIntent
     * read it back under the same key.
     */
    public static SharingRouteServiceFragment newInstance(CarPoolServiceDetailEntity orderDetailEntity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("carpool_order_data", orderDetailEntity);
        SharingRouteServiceFragment fragment = new SharingRouteServiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_route_service_carpool;
    }

    @Override
    public boolean onBackPressedImpl() {
        return true;
    }

    @Override
    public void afterViewCreate(@NotNull View view, Bundle savedInstanceState) {
        // Precondition: the arguments hold the order placed by newInstance. clone() is called on
        // it with no null check.
        carpoolOrder = getArguments().getParcelable("carpool_order_data");
        carpoolOrder = carpoolOrder.clone();
        // Registers with greenrobot EventBus for the three @Subscribe handlers before views and
        // data exist. onDestroyView unregisters only if isRegistered still reports true.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // initViews must run first, because initData uses routeView, slideView and mapView, which
        // are assigned there.
        initViews(view, savedInstanceState);

        initData();
    }

    public final void initViews(View rootView, Bundle savedInstanceState) {
        homeTipsView = new HomeTipsController(rootView.findViewById(R.id.group_home_tips));
        overSpeedLight = rootView.findViewById(R.id.iv_over_speed_light);
        routeView = rootView.findViewById(R.id.route_view);
        slideView = rootView.findViewById(R.id.slide_view);
        slideView.setContentType(SlideView.ContentType.CARPOOL);
        slideView.setOnSlideListener(this);

        routeView.setOnCancelOrderListener(this);
        routeView.setOnSelectAddressListener(this);
        // Passenger calls, early boarding and service-order clicks from the route panel are routed
        // to private methods of this fragment.
        routeView.setOnCallPassengerListener(this::callPassenger);
        routeView.setOnAdvanceUpCarListener(this::advanceUpCar);
        routeView.setServiceOrderListener(this::onServiceOrderClick);

        // The scene manager is built on the root view and shared with the route panel, which also
        // gets this fragment as its second argument.
        sceneManager = new SceneManager(rootView);
        routeView.bind(sceneManager, this);

        // The ongoing order's mapType selects the map implementation, so the ongoing detail must
        // be non-null here, although initData checks it again later.
        mapView = T3MapFactory.createNaviView(
                rootView.findViewById(R.id.map_view),
                rootView.findViewById(R.id.navi_overview_view),
                carpoolOrder.getOngoingOrderDetail().mapType);
        // Mode, setting and option callbacks delegate to OnSettingListenerDefaults. Only the
        // overview toggle, the car-info tap and route refresh have their own logic.
        mapView.setOnSettingListener(new NaviView.OnSettingListener() {
            @Override
            public void onModeSelected(int newNaviViewMode) {
                OnSettingListenerDefaults.onModeSelected(this, newNaviViewMode);
            }

            @Override
            public void onSettingClick() {
                OnSettingListenerDefaults.onSettingClick(this);
            }

            @Override
            public void onOverviewChanged(boolean overview) {
                // Tracks the overview toggle as a button click, with one label for entering
                // overview and another for leaving it.
                SensorsTracker.INSTANCE.trackButtonClick(overview ? "全览" : "退出全览");
            }

            @Override
            public void onCarInfoClick() {
                // The handler's state can be null before it has loaded, so route detail opens only
                // once a state exists.
                if (presenter.getState() != null) {
                    RouteDetailLauncher.openRouteDetail(getActivity(), presenter.getState().getDriverServiceId(), mapView);
                }
            }

            @Override
            public void onRouteRefresh() {
                // Asks the sync manager to recalculate the route for this trip's service id.
                DriverSyncManager.INSTANCE.recalculateRoute(carpoolOrder.getDriverServiceId());
            }

            @Override
            public void onOptionSelected(int oldNaviViewMode) {
                OnSettingListenerDefaults.onOptionSelected(this, oldNaviViewMode);
            }
        });
        mapView.setOnOverSpeedListener(new NaviView.OnOverSpeedListener() {
            @Override
            public void onOverSpeedChanged(boolean show, boolean inTunnel) {
                // Depends on initOverSpeedMonitor having created overSpeedPresenter.
                overSpeedPresenter.update(overSpeedLight, show, inTunnel);
            }

            @Override
            public void onOverSpeedStats(SampleStats sampleStats) {
                // Each sample batch from the map goes to the MVP presenter with the trip's service
                // id.
                getPresenter().reportOverSpeed(carpoolOrder.getDriverServiceId(), false, sampleStats);
            }
        });
        mapView.setTts(T3TTSManager.INSTANCE::speakNaviVoice);

        // The security shield is drawn inside the map view. Clicks open either a web page or a
        // dialog, as decided in onSecurityClick.
        securityView = new SecurityDrawerView(getContext());
        securityView.setOnClickListener(this::onSecurityClick);
        mapView.setSecurityView(securityView);

        // The map's lifecycle is driven by hand: onCreate here, then onStart, onResume, onPause,
        // onStop and onDestroyView of this fragment forward to the matching map calls.
        mapView.onCreate();

        // The notch rectangle arrives through a callback and is passed to the map in
        // updateNotchRect.
        NotchManager.INSTANCE.getNotchRect(getActivity(), this::updateNotchRect);

        // Start, end and relay markers all use the same placeholder bitmap. The bounds padding
        // Rect is left 50dp, top 160dp, right 50dp and bottom 160dp. Speed-limit thresholds come
        // from the remote driver strategy config.
        mapView.setOptions(new NaviViewOptions()
                .setStartIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_amap_place_holder))
                .setEndIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_amap_place_holder))
                .setRelayIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_amap_place_holder))
                .setCarIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_icon_car))
                .setBoundsPadding(new Rect(DensityUtils.dp2px(getContext(), 50.0F),
                        DensityUtils.dp2px(getContext(), 160.0F),
                        DensityUtils.dp2px(getContext(), 50.0F),
                        DensityUtils.dp2px(getContext(), 160.0F)))
                .setOrderScene(NaviViewOptions.NaviOrderScene.CARPOOL_ORDER)
                .setSpeedLimitConfig(
                        DriverAppStrategy.INSTANCE.getConfig().getOverSpeedScale(),
                        DriverAppStrategy.INSTANCE.getConfig().getLimitSpeedRoadAlert(),
                        DriverAppStrategy.INSTANCE.getConfig().getMinLimitSpeedRoad(),
                        DriverAppStrategy.INSTANCE.getConfig().getNoLimitSpeedRoadAlert(),
                        DriverAppStrategy.INSTANCE.getConfig().getHighwayDefLimitSpeed(),
                        DriverAppStrategy.INSTANCE.getConfig().getNormalWayDefLimitSpeed()));
        // getLocation is used before the map null check, so a last known location must already
        // exist. The camera is placed on it with the location's bearing.
        Location location = CommonDataCenter.INSTANCE.getLocation();
        if (mapView.getMap() != null) {
            mapView.getMap().moveCamera(new CameraPositionUpdate(new T3LatLng(location.getLatitude(), location.getLongitude()), 18f, 35f, location.getBearing()), false);
        }

        // Binds the order's sync to this map. onNewIntent and stages 1 and 3 of onReceiveEvent
        // bind it again with newer state.
        DriverSyncManager.INSTANCE.initCarpoolSync(getContext(), carpoolOrder, mapView);
    }

    private void updateNotchRect(Rect rect) {
        mapView.setNotchRect(rect);
    }

    public final void initData() {
        orderHelper = new CallHelper(this);
        orderHelper.setEnabled(true);

        // Creates the flow handler for this order, attaches it to the MVP presenter and starts it.
        // onNewIntent later reuses it through updateOrder instead of creating another.
        presenter = OrderFlowFactory.create(carpoolOrder);
        presenter.attachPresenter(getPresenter());
        presenter.start();

        tripHelper = new OrderActionHelper(this);

        // If order audio is playing while the audio permission is not granted, a one-button notice
        // is built. It tells the driver the microphone must stay on during the trip.
        if (ARouter.getInstance().navigation(IAudioRouteService.class).isPlaying() && !PermissionHelper.isTypeGranted(PermissionType.AUDIO)) {
            new DialogBuilder.Builder(getContext())
                    .setMessage("尊敬的司机师傅，您好！"
                            + "为了保证司乘安全，行程中需要保持手机麦克风处于开启状态，如您关闭手机麦克风，将被下线，请知悉！")
                    .setLeftButtonText(getString(R.string.sure))
                    .build();
        }
        routeView.setMainOrderId(carpoolOrder.getDriverServiceId());
        OrderDetailEntity ongoingOrderDetail = carpoolOrder.getOngoingOrderDetail();
        // Order audio, over-speed monitoring and the passenger member-type query run only when the
        // order has an ongoing detail.
        if (ongoingOrderDetail != null) {
            ARouter.getInstance().navigation(IAudioRouteService.class).playOrderAudio(carpoolOrder.getDriverServiceId(), ongoingOrderDetail.expandBizLine);
            initOverSpeedMonitor(ongoingOrderDetail);
            getPresenter().queryPassengerMemberType(carpoolOrder.getOngoingOrderDetail().passengerUuid);
        }
        getPresenter().checkSecurityRemain();
        // Observed with this fragment as lifecycle owner, so fare updates follow the fragment's
        // lifecycle.
        presenter.realTimeCostLiveData.observe(this, this::onRealTimeFare);
        // Requests the trip push messages right away, so the route panel is filled as soon as the
        // screen opens.
        reportOrderState();
    }

    /**
     * Shows actPaid formatted by format_bill_extra_pay_total and passes onePriceFlag to the
     * slider. Nothing is shown while slideView is null.
     */
    public void onRealTimeFare(RealTimeCostEntity aDouble) {
        LogExtKt.log(LOG_TAG, "-> onGetRealTimeFare：获取实时费用");
        if (slideView != null) {
            slideView.showRealTimeFare(aDouble.onePriceFlag, getString(R.string.format_bill_extra_pay_total, aDouble.actPaid));
        }
    }

    public void updateSecurityIcon(SecurityRemainEntity entity) {
        // needTalk picks the red shield icon; otherwise the day icon is used.
        securityView.setIcon(entity.getNeedTalk() ? R.drawable.ic_safety_red : R.drawable.ic_safety_day);
    }

    public void onTripPushMessages(List<TripPushMsgItem> data) {
        // Adds a batch of messages with the flag true, while single socket pushes of type 7300
        // pass false.
        routeView.addTripPushMsgs(data, true);
    }

    public final void initOverSpeedMonitor(OrderDetailEntity orderDetail) {
        // The only place this fragment registers with the app's EventBus. onReceiveEvent therefore
        // runs only if initData found an ongoing detail; onDestroyView unregisters.
        EventBus.register(this);
        TripMonitor.INSTANCE.start(orderDetail);
        // The notice interval comes from the driver strategy config.
        overSpeedPresenter = new OverSpeedNotice(DriverAppStrategy.INSTANCE.getConfig().getOverSpeedNoticeInterval());
    }

    /**
     * Leaves the service screen. It clears the dialog reference, switches the order setting off if
     * it was on, stops order audio, posts WorkEvent 1001 to greenrobot subscribers and finishes
     * the activity through AppManager.
     */
    public final void goToHomePage() {
        LogExtKt.log(LOG_TAG, "goHomePage : 回到首页");
        relayDialogFragment = null;
        if (userRepository.isOrderSettingEnabled()) {
            userRepository.toggleOrderSetting(false);
        }
        ARouter.getInstance().navigation(IAudioRouteService.class).stop(true);
        org.greenrobot.eventbus.EventBus.getDefault().post(new WorkEvent(1001));
        AppManager.getInstance().finish2(getActivity());
    }

    /**
     * Without an ongoing detail it sends sub-status 210 and an empty order uuid. With one, it
     * sends that detail's subStatus and orderUuid. Both go with the service id when fetching trip
     * push messages.
     */
    public final void reportOrderState() {
        if (carpoolOrder != null) {
            int orderSubStatus = 210;
            String orderUuid = "";
            OrderDetailEntity ongoingOrderDetail = carpoolOrder.getOngoingOrderDetail();
            if (ongoingOrderDetail != null) {
                orderSubStatus = ongoingOrderDetail.subStatus;
                orderUuid = ongoingOrderDetail.orderUuid;
            }
            getPresenter().fetchTripPushMsg(carpoolOrder.getDriverServiceId(), orderUuid, orderSubStatus);
        }
    }

    /**
     * Transport maps to TRIP_ING, pickup to TRIP_START, and every other scene type, for example
     * WAIT, to an empty string, which makes handleNodeAudio stay silent.
     */
    public final String getTtsVoiceCode() {
        String code = "";
        if (sceneManager.getSceneType() == SceneManager.MapSceneType.TRANSPORT) {
            code = TTSVoiceCode.TRIP_ING.getCode();
        } else if (sceneManager.getSceneType() == SceneManager.MapSceneType.PICK_UP) {
            code = TTSVoiceCode.TRIP_START.getCode();
        }
        return code;
    }

    public final void refreshTransportScene() {
        Scene scene = sceneManager.getScene();
        // The cast relies on scene type TRANSPORT meaning the scene is a
        // CarpoolOrderTransportScene. onSceneRefresh checks with instanceof instead.
        if (scene != null && sceneManager.getSceneType() == SceneManager.MapSceneType.TRANSPORT) {
            ((CarpoolOrderTransportScene) scene).clearRelayOverlays();
        }
    }

    public void onSceneRefresh() {
        Scene scene = sceneManager.getScene();
        if (scene != null && scene instanceof CarpoolOrderTransportScene) {
            ((CarpoolOrderTransportScene) scene).addDailyMoneyView();
        }
    }

    /**
     * Returns false and changes nothing when the intent has no carpool_order_data. Otherwise it
     * replaces the working copy, binds sync to the existing map, and updates or recreates the flow
     * handler.
     */
    public boolean onNewIntent(Intent intent) {
        CarPoolServiceDetailEntity entity = intent.getParcelableExtra("carpool_order_data");
        if (entity != null) {
            carpoolOrder = entity.clone();

            DriverSyncManager.INSTANCE.initCarpoolSync(getContext(), carpoolOrder, mapView);

            if (this.presenter != null) {
                this.presenter.updateOrder(carpoolOrder);
            } else {
                this.presenter = OrderFlowFactory.create(carpoolOrder);
                this.presenter.attachPresenter(getPresenter());
            }
            // start() runs in both branches, so an existing handler is started again after
            // updateOrder.
            this.presenter.start();

            reportOrderState();

            return true;
        }
        return false;
    }

    /**
     * Static so it can be passed as a method reference to PushOrderDialog; it only tracks the
     * event.
     */
    public static void showRelayCountdownAck() {
        SensorsTracker.INSTANCE.trackButtonClick("接力单知道了倒计时结束");
    }

    public static void showKnownDialog() {
        SensorsTracker.INSTANCE.trackButtonClick("知道了");
    }

    /**
     * A sub-order still in pickup counts as early boarding. If it is the ongoing order, the same
     * trip-start check as a slide in state 3 runs; otherwise the handler switches to that
     * sub-order. Any other sub-order counts as early drop-off through onSubOrderChanged.
     */
    private void advanceUpCar(SubOrderEntity order) {
        if (order.isPickupState()) {
            if (presenter.getState() != null && presenter.getState().getOngoingOrderDetail() != null
                    && order.getRoutePlanUuid().equals(presenter.getState().getOngoingOrderDetail().orderUuid)) {
                checkTripStart();
            } else {
                presenter.onSubOrderUpdate(order);
            }
            TrackingReporter.report("TRIP_ACTION", "点击提前上车", order.getRoutePlanUuid());
        } else {
            presenter.onSubOrderChanged(order);
            TrackingReporter.report("TRIP_ACTION", "点击提前下车", order.getRoutePlanUuid());
        }
    }

    /**
     * Both this click and finishServiceOrder just put the handler into its idle step.
     */
    private void onServiceOrderClick() {
        presenter.onIdle();
    }

    public void finishServiceOrder() {
        presenter.onIdle();
    }

    @SensorsDataInstrumented
    private void onSecurityClick(View view) {
        // A fast repeat click returns early but still calls trackViewOnClick, as every exit of
        // this instrumented handler does.
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // With a configured security URL, the service id is appended as an orderId query
        // parameter: for a URL S and id 42 the page opened is S?orderId=42, with request code 280.
        // Without one, SafeCenterDialogFragment opens instead.
        if (userRepository.getDriverCommonConfigInfo() != null && userRepository.getDriverCommonConfigInfo().securityInfo != null
                && userRepository.getDriverCommonConfigInfo().securityInfo.securityUrl != null) {
            String url = userRepository.getDriverCommonConfigInfo().securityInfo.securityUrl
                    + "?orderId=" + presenter.getState().getDriverServiceId();
            ARouter.getInstance().build("/web/common")
                    .withString("common_key_url", url)
                    .navigation(getActivity(), 280);
        } else {
            SafeCenterDialogFragment.newInstance(presenter.getState().getDriverServiceId()).show(getChildFragmentManager(), "SafeCenterFragment");
        }
        SensorsTracker.INSTANCE.trackButtonClick("安全盾牌");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Builds three cancel-rule rows from the driver's cancel check. For example, waitTime 5 and
     * unconnectedCount 3 put 5 into the wait label and 3 into the call label, each with its met or
     * unmet flag.
     */
    @Override
    public void showDriverCancel(DriverCancelEntity driverCancel) {
        if (driverCancel == null) return;
        List<CancelRuleEntity> rules = new ArrayList<>();
        rules.add(new CancelRuleEntity("已到达上车点", driverCancel.isArriveBoardingPoint()));
        rules.add(new CancelRuleEntity("等待" + driverCancel.getWaitTime() + "分钟", driverCancel.isEnoughWaitTime()));
        rules.add(new CancelRuleEntity("呼叫" + driverCancel.getUnconnectedCount() + "次", driverCancel.isAchieveCallNumber()));
        new DiscontentCancelRuleDialog(getContext(), rules).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogExtKt.log(LOG_TAG, "onDestroyView");
        // The scene is exited first, then the handler is released and set to null, so a later
        // onNewIntent has to create a fresh one.
        sceneManager.exitScene();
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
        if (orderHelper != null) {
            orderHelper.release();
        }
        TripMonitor.INSTANCE.stop();
        // Both buses are unregistered. The greenrobot call is guarded by isRegistered because
        // registration there is done only once, in afterViewCreate.
        EventBus.unregister(this);
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        // Sync for this service id is destroyed before the map, which it was bound to, is
        // destroyed.
        DriverSyncManager.INSTANCE.destroyByTransId(carpoolOrder.getDriverServiceId());
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogExtKt.log(LOG_TAG, "onStart");
        mapView.onStart();
        // The home tips view is shown only while the fragment is started and hidden again in
        // onStop.
        homeTipsView.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        LogExtKt.log(LOG_TAG, "onStop");
        mapView.onStop();
        homeTipsView.hide();
    }

    @Override
    public void onCancelOrder(String orderId, String passengerUuid) {
        // The ids are stored for the later dialog, cancelOrder analytics and dismissCancel. Then
        // route progress is requested with -1; the cancel confirmation itself is built in
        // updateDistance.
        this.orderId = orderId;
        this.passengerUuid = passengerUuid;
        getPresenter().updateRouteProgress(orderId, carpoolOrder.getOngoingOrderDetail().getMapType(), -1);
    }

    @Override
    public void updateDistance(String orderId, int driverViewStatus, int type) {
        LogExtKt.log(LOG_TAG, "-> showCancelOrder : 取消订单弹框");
        // Confirm dialog for cancelling. The right button submits the cancel with the
        // driverViewStatus received here.
        new DialogBuilder.Builder(getContext()).setMessage("确定取消订单吗？")
                .setLeftButtonText(getString(R.string.order_detail_btn_stop_cancel))
                .setRightButtonText(getString(R.string.sure))
                .setDimAmount(1)
                .setRightClickListener(() -> cancelOrder(orderId, driverViewStatus))
                .build();
    }

    private void cancelOrder(String orderId, int ordeTableStatus) {
        ((SharingRouteServicePresenter) getPresenter()).submitRouteInfo(orderId, ordeTableStatus, carpoolOrder.getOngoingOrderDetail().getMapType(), null, null, "");
        SensorsTracker.INSTANCE
                .putEventParam("B_OrderCancelButtonClick", "passenger_id", passengerUuid)
                .putParam("order_id", this.orderId)
                .putParam("driver_id", userRepository.getLocalDriverUuid())
                .putParam("vin_number", userRepository.getDriverEntity() == null ? "" : userRepository.getDriverEntity().vin)
                .putParam("cancel_user_type", "司机")
                .putParam("mapType", String.valueOf(carpoolOrder.getOngoingOrderDetail().getMapType()))
                .flushEvents();
    }

    @Override
    public void showCancelTip(String tip) {
        LogExtKt.log(LOG_TAG, "-> showCancelOrderFailed : 取消订单失败");
        // Failure dialog that shows the tip text given by the caller.
        new DialogBuilder.Builder(getContext()).setTitle(getString(R.string.cancel_failed)).setMessage(tip)
                .setLeftButtonText(getString(R.string.dialog_get_it)).setIcon(R.drawable.ic_route_order_failed)
                .build();
    }

    public final void syncRelayOrderToScene() {
        Scene scene = sceneManager.getScene();
        // The relay order is drawn only during transport. showTransportState calls this again on
        // entering transport, so a relay order that arrived earlier gets drawn then.
        if (relayOrder != null && scene != null && sceneManager.getSceneType() == SceneManager.MapSceneType.TRANSPORT) {
            ((CarpoolOrderTransportScene) scene).showRelayOrder(carpoolOrder.getDriverServiceId(), relayOrder);
        }
    }

    @Override
    public void onReceiveEvent(@NotNull Event event) {
        // Read before dispatch, so the handler's state must be non-null for every app-bus event
        // this fragment receives.
        OrderDetailEntity ongoingOrder = presenter.getState().getOngoingOrderDetail();
        if (event instanceof EnterStatusEvent) {
            StatusEvent enterEvent = (EnterStatusEvent) event;
            LogExtKt.log(LOG_TAG, "receive enter event " + enterEvent.getStatus());
            switch (enterEvent.getStatus()) {
                // Stage 1 starts the pickup scene and stage 2 starts the wait scene. Stage 3
                // finishes the current route before starting transport. Stage 4 announces the end
                // of the trip and opens bill confirmation. Pickup and transport, their scene
                // listening, have the route planned through the service's reloaded points.
                case 1:
                    sceneManager.startPickUpWithCarPool(getContext(), presenter.getState(), this);
                    // Sync is bound again with the handler's current state, not with carpoolOrder.
                    DriverSyncManager.INSTANCE.initCarpoolSync(getContext(), presenter.getState(), mapView);
                    showPickupState(ongoingOrder);
                    break;
                case 2:
                    sceneManager.startCarPoolWait(getContext(), presenter.getState());
                    showWaitState(ongoingOrder);
                    // When the wait check answers, its callback refreshes the address area of the
                    // route panel.
                    tripHelper.checkWait(ongoingOrder, this::resetRouteView);
                    break;
                case 3:
                    getPresenter().finishRoute();
                    sceneManager.startCarPoolTransport(getContext(), presenter.getState(), this);
                    DriverSyncManager.INSTANCE.initCarpoolSync(getContext(), presenter.getState(), mapView);
                    showTransportState(ongoingOrder);
                    // Asks the presenter to check for an in-trip activity entry once transport has
                    // begun.
                    getPresenter().checkOrderingActivityEnter();
                    break;
                case 4:
                    // memberType falls back to "0" when nothing is stored. thirdFrom and
                    // routeTimeSubtype join the tags only when there is an ongoing order; for
                    // example, thirdFrom 2 becomes the tag value "2".
                    String memberType = SharedPrefsHelper.getInstance().getString("passenger_member_type", "0");
                    Map<String, String> tags = new HashMap<>();
                    if (ongoingOrder != null) {
                        tags.put("thirdFrom", String.valueOf(ongoingOrder.thirdFrom));
                        tags.put("routeTimeSubtype", String.valueOf(ongoingOrder.routeTimeSubtype));
                    }
                    tags.put("memberType", memberType);
                    T3TTSManager.INSTANCE.speakCodeWithTags(TTSVoiceCode.TRIP_END.getCode(), null, tags);
                    if (ongoingOrder != null) {
                        SubOrderBillConfirmDialogFragment.show(ongoingOrder.orderUuid, ongoingOrder.passengerShowName, getChildFragmentManager());
                    }
                    break;
                default:
                    break;
            }
        } else if (event instanceof ExitStatusEvent) {
            StatusEvent exitEvent = (ExitStatusEvent) event;
            LogExtKt.log(LOG_TAG, "receive exit event " + exitEvent.getStatus());
            // Exit statuses 1, 2 and 3 map to the same reportGisPoi point number; any other status
            // reports nothing.
            switch (exitEvent.getStatus()) {
                case 1:
                    reportGisPoi(exitEvent.getData().getOrderUuid(), 1);
                    break;
                case 2:
                    reportGisPoi(exitEvent.getData().getOrderUuid(), 2);
                    break;
                case 3:
                    reportGisPoi(exitEvent.getData().getOrderUuid(), 3);
                    break;
                default:
                    break;
            }
        } else if (event instanceof RelayOrderEvent) {
            RelayOrderEvent relayOrderEvent = (RelayOrderEvent) event;
            // A relay order event opens bill confirmation for the relay's route plan, using its
            // display name.
            SubOrderBillConfirmDialogFragment.show(relayOrderEvent.getOrder().getRoutePlanUuid(), relayOrderEvent.getOrder().getActualShowName(), getChildFragmentManager());
        } else if (event instanceof OrderStatusEvent) {
            OrderStatusEvent statusEvent = (OrderStatusEvent) event;
            // For status 2, navigation is turned back on only when there is no ongoing order or
            // the event concerns a different order than the ongoing one.
            if (statusEvent.getStatus() == 2) {
                if (ongoingOrder == null || !TextUtils.equals(ongoingOrder.orderUuid, statusEvent.getOrder().getOrderUuid())) {
                    getPresenter().setNaviEnabled(true);
                }
            }
        } else if (event instanceof OrderCancelEvent) {
            LogExtKt.log(LOG_TAG, "receive order cancel event!");
            OrderCancelEvent cancelEvent = (OrderCancelEvent) event;
            // The relay check comes first, so cancelling the relay order removes its overlay and
            // shows a notice but never leaves the screen.
            if (this.relayOrder != null && TextUtils.equals(this.relayOrder.routePlanId, cancelEvent.getOrderUuid())) {
                DriverSyncManager.INSTANCE.removeRelayOrder(carpoolOrder.getOngoingOrderDetail());
                new DialogBuilder.Builder(getContext())
                        .setStyle(3)
                        .setMessage("师傅您好，接力单已取消")
                        .setLeftButtonText(getString(R.string.sure))
                        .build();
                refreshTransportScene();
            } else if (presenter.isSameOrder(cancelEvent.getOrderUuid())) {
                // For the main order, the cancel is reported with canceler 2 if the driver
                // cancelled and 1 otherwise, and the sync is destroyed. A cancelled sub-order only
                // refreshes the push messages.
                boolean isMainOrder = presenter.isMainOrder(cancelEvent.getOrderUuid());
                if (isMainOrder) {
                    reportCancelOrder(cancelEvent.getOrderUuid(), cancelEvent.isCancelledByDriver() ? 2 : 1);
                    DriverSyncManager.INSTANCE.destroyByTransId(carpoolOrder.getDriverServiceId());
                } else {
                    reportOrderState();
                }

                // With no context, or one that is finishing, no dialog is built; only a main-order
                // cancel still leaves for the home page.
                if (getContext() != null && !ContextUtils.isFinishing(getContext())) {
                    // Dismisses an earlier passenger-cancel dialog that is still added, so dialogs
                    // do not stack.
                    if (relayDialogFragment != null && relayDialogFragment.isAdded()) {
                        relayDialogFragment.dismissAllowingStateLoss();
                    }
                    if (cancelEvent.isCancelledByDriver()) {
                        LogExtKt.log(LOG_TAG, "显示司机取消弹窗");
                        DialogBuilder.Builder builder = new DialogBuilder.Builder(getContext())
                                .setTitle(getString(R.string.cancel_success))
                                .setMessage(cancelEvent.getMessage())
                                .setLeftButtonText(getString(R.string.sure));
                        String dialogContent = "";
                        // The sub-content stays empty unless the event asks for the judgement tip.
                        if (cancelEvent.showJudgeTip()) {
                            dialogContent = "Acme会根据订单信息和报备内容进行最终判责";
                        }
                        // Pressing OK and dismissing both lead to handleCancelEvent with the same
                        // arguments. This dialog is not kept in relayDialogFragment.
                        builder.setSubContent(dialogContent)
                                .setIcon(R.drawable.ic_route_order_success)
                                .setLeftClickListener(() -> onCancelDialogOk(cancelEvent, isMainOrder))
                                .setDismissListener(() -> onCancelDialogCancel(cancelEvent, isMainOrder)).build();
                    } else {
                        LogExtKt.log(LOG_TAG, "显示乘客取消弹窗");
                        // Stored so that a following cancel event can dismiss it; both of its
                        // exits leave only for a main order.
                        relayDialogFragment = new DialogBuilder.Builder(getContext())
                                .setStyle(3)
                                .setMessage("师傅您好，乘客已取消订单")
                                .setLeftButtonText(getString(R.string.sure))
                                .setLeftClickListener(() -> onPassengerCancelOk(isMainOrder))
                                .setDismissListener(() -> onPassengerCancelDismiss(isMainOrder)).build();
                    }
                } else {
                    if (isMainOrder) {
                        goToHomePage();
                    }
                }
            }
        } else if (event instanceof RelayOrderCancelEvent) {
            Logger.log(LOG_TAG, "receive relay order cancel event!");
            // Same handling as the relay branch of OrderCancelEvent, but without matching the
            // routePlanId.
            DriverSyncManager.INSTANCE.removeRelayOrder(carpoolOrder.getOngoingOrderDetail());
            new DialogBuilder.Builder(getContext())
                    .setStyle(3)
                    .setMessage("师傅您好，接力单已取消")
                    .setLeftButtonText(getString(R.string.sure))
                    .build();
            refreshTransportScene();
        } else if (event instanceof OrderModifyEvent) {
            Logger.log(LOG_TAG, "receive OrderModifyPasNumEvent!");
            // A passenger-count or order change only refetches the trip push messages.
            reportOrderState();
        }
    }

    @NotNull
    @Override
    public Class<? extends Event>[] getSubscribedEvents() {
        // Lists the app-bus event classes sent to onReceiveEvent. The raw Class array is used
        // because Java cannot create generic arrays.
        return new Class[] {EnterStatusEvent.class, ExitStatusEvent.class, PassPointEvent.class, TripCompleteEvent.class,
                RelayOrderEvent.class, OrderStatusEvent.class, OrderCancelEvent.class, RelayOrderCancelEvent.class,
                OrderModifyEvent.class};
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveOrderDetailPush(OrderEvent event) {
        LogExtKt.log(LOG_TAG, "ReceiveOrderDetailPush:" + "收到socket 推送 : " + GsonUtils.toJson(event));
        // obj1 is cast to SocketData before the switch, so every OrderEvent received here must
        // carry one.
        SocketData push = (SocketData) event.obj1;
        switch (event.type) {
            // Types 2008 and -2008 share handling with isModifyOrigin false; type 2011 passes true
            // and also reports the modification.
            case -2008:
            case 2008: {
                handleOrderModifyPush(push, false);
                break;

            }
            case 7300: {
                // A message that parses to null is dropped; a parsed one is added alone with the
                // flag false.
                TripPushMsgItem pushMsgItem = GsonUtils.fromJson(push.content, TripPushMsgItem.class);
                if (pushMsgItem != null) {
                    List<TripPushMsgItem> pushMessages = new ArrayList<>();
                    pushMessages.add(pushMsgItem);

                    routeView.addTripPushMsgs(pushMessages, false);
                }
                break;
            }
            case 2011: {
                handleOrderModifyPush(push, true);
                TripReporter.reportOrderModified(push.opCode, (String) event.obj2, push.orderUuid);
                break;
            }
            case 8210: {
                // Type 8210 is split by push.type: 1 goes to node audio and 2 to
                // handleOtherSocket. Other values are ignored.
                if (push.type == 1) {
                    handleNodeAudio(push);
                } else if (push.type == 2) {
                    handleOtherSocket(push);
                }
                break;
            }
            default:
                break;
        }
    }

    public final void handleNodeAudio(SocketData push) {
        // Speaks only for action nodeAudio while the scene gives a code, with fenceUuid as the
        // elecFence tag.
        if ("nodeAudio".equals(push.action) && !TextUtils.isEmpty(getTtsVoiceCode())) {
            T3TTSManager.INSTANCE.speakCodeWithTags(getTtsVoiceCode(), null, new HashMap<String, String>() {{ put("elecFence", push.fenceUuid); }});
        }
    }

    public final void handleOtherSocket(SocketData push) { }

    public final void handleOrderModifyPush(SocketData push, boolean isModifyOrigin) {
        // A detached fragment has no activity for the dialog, so the whole push is skipped.
        if (getActivity() == null) {
            return;
        }
        T3TTSManager.INSTANCE.speakCommonVoice(push.report, 6.5F);
        new DialogBuilder.Builder(getActivity())
                .setMessage(push.content)
                .setLeftButtonText(getString(R.string.dialog_confirm))
                .setStyle(3)
                .build();
        // A push for the relay order only finishes the current route. Any other push idles the
        // handler and refetches push messages.
        boolean isRelayOrder = relayOrder != null && TextUtils.equals(relayOrder.routePlanId, push.orderUuid);
        Logger.log(LOG_TAG, "dealPushOrderModifyRoute, isRelayOrder : " + isRelayOrder + ", isModifyOrigin : " + isModifyOrigin);
        if (isRelayOrder) {
            getPresenter().finishRoute();
            return;
        }
        presenter.onIdle();
        reportOrderState();
    }

    /**
     * In pickup, the report is type 1 with the distance and time to the pickup point. In wait, it
     * is type 2 with the elapsed seconds and distance 0. Any other scene returns without
     * reporting. For example, a wait of 90 seconds sends ext4 "2", ext5 "90" and ext6 "0".
     */
    public final void reportCancelOrder(String orderId, int canceler) {
        int reportType, timeSec;
        int distance = 0;
        if (sceneManager.getSceneType() == SceneManager.MapSceneType.PICK_UP) {
            reportType = 1;
            distance = ((PickUpSceneImpl) sceneManager.getScene()).getDistanceToPickUp();
            timeSec = ((PickUpSceneImpl) sceneManager.getScene()).getTimeToPickUp();
        } else if (sceneManager.getSceneType() == SceneManager.MapSceneType.WAIT) {
            reportType = 2;
            timeSec = ((CarpoolWaitScene) sceneManager.getScene()).getElapsedSeconds();
        } else {
            return;
        }
        Location location = CommonDataCenter.INSTANCE.getLocation();
        SensorsTracker.INSTANCE
                .putEventParam("B_ReportCancelOrder", "ext0", String.valueOf(canceler))
                .putParam("ext1", String.valueOf(location.getLongitude()))
                .putParam("ext2", String.valueOf(location.getLatitude()))
                .putParam("ext3", orderId)
                .putParam("ext4", String.valueOf(reportType))
                .putParam("ext5", String.valueOf(timeSec))
                .putParam("ext6", String.valueOf(distance))
                .flushEvents();
    }

    /**
     * Points 1, 2 and 3 each choose one fixed code; any other point reports nothing. Location
     * values are sent as strings, together with the ongoing order's mapType.
     */
    public final void reportGisPoi(String orderid, int point) {
        String s = null;
        if (point == 1) {
            s = "1099.001.005.003";
        } else if (point == 2) {
            s = "1099.002.005.001";
        } else if (point == 3) {
            s = "1099.003.007.003";
        }

        if (s != null) {
            Location location = CommonDataCenter.INSTANCE.getLocation();
            SensorsTracker.INSTANCE
                    .putEventParam("Report_GisPoi", "type_gis_spm", s)
                    .putParam("ext0", "" + location.getLongitude())
                    .putParam("ext1", "" + location.getLatitude())
                    .putParam("ext2", orderid)
                    .putParam("ext3", "" + location.getSpeed())
                    .putParam("ext4", "" + location.getBearing())
                    .putParam("mapType", String.valueOf(carpoolOrder.getOngoingOrderDetail().getMapType()))
                    .flushEvents();
        }
    }

    public final void handleCancelEvent(OrderCancelEvent cancelEvent, boolean isMainOrder) {
        // A null event or one without an empty-run fare skips the dialog; the main order then goes
        // home directly.
        if (cancelEvent != null && cancelEvent.isEmptyRunFare()) {
            //空跑费提示框
            showEmptyRunFareDialog(isMainOrder);
        } else {
            if (isMainOrder) goToHomePage();
        }
    }

    /**
     * Every exit of this dialog (left button, right button, dismiss) leaves for home for a main
     * order. The left button first opens the empty-run-fare page.
     */
    public final void showEmptyRunFareDialog(boolean isMainOrder) {
        new DialogBuilder.Builder(getContext()).setStyle(3)
                .setTitle(getString(R.string.empty_run_fare_dialog_title))
                .setMessage(getString(R.string.empty_run_fare_dialog_content))
                .setLeftButtonText(getString(R.string.empty_run_fare_dialog_left_text))
                .setLeftButtonBackground(R.drawable.shape_route_bottom_radius_left_reverse)
                .setRightButtonText(getString(R.string.dialog_get_it))
                .setRightButtonBackground(R.drawable.shape_route_bottom_radius_right_reverse)
                .setCancelable(true)
                .setLeftClickListener(() -> openEmptyRunFareUrl(isMainOrder))
                .setRightClickListener(() -> onEmptyRunFareConfirm(isMainOrder))
                .setDismissListener(() -> onEmptyRunFareDismiss(isMainOrder))
                .build();
    }

    private void openEmptyRunFareUrl(boolean isMainOrder) {
        // The page URL comes from the user repository and is opened without a request code.
        ARouter.getInstance().build("/web/common")
                .withString("common_key_url", userRepository.getEmptyRunFareUrl())
                .navigation();
        if (isMainOrder) goToHomePage();
    }

    private void onEmptyRunFareConfirm(boolean isMainOrder) {
        if (isMainOrder) goToHomePage();
    }

    private void onEmptyRunFareDismiss(boolean isMainOrder) {
        if (isMainOrder) goToHomePage();
    }

    private void onCancelDialogOk(OrderCancelEvent cancelEvent, boolean isMainOrder) {
        handleCancelEvent(cancelEvent, isMainOrder);
    }

    private void onCancelDialogCancel(OrderCancelEvent cancelEvent, boolean isMainOrder) {
        handleCancelEvent(cancelEvent, isMainOrder);
    }

    private void onPassengerCancelOk(boolean isMainOrder) {
        if (isMainOrder) goToHomePage();
    }

    private void onPassengerCancelDismiss(boolean isMainOrder) {
        if (isMainOrder) goToHomePage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSecurityEvent(SecurityEvent event) {
        // Only type 7200 is handled. A payload that cannot be parsed is logged and dropped.
        if (event.type == 7200) {
            SecurityEvent.OrderSecurityEntity data = SecurityEvent.OrderSecurityEntity.parse(event);
            if (data == null) {
                LogExtKt.log(LOG_TAG, "行程安全事件异常");
                return;
            }
            // The reminder's callback reports back only when the driver's action status is 1.
            securityView.showSecurityRemind(data, status -> onSecurityAction(data, status));
            // Exposure tracking reads the ongoing order's uuid, so it expects an ongoing detail to
            // exist.
            SensorsTracker.INSTANCE
                    .putEventParam("B_DriverPlatformContentExposure", "content_name", data.secType)
                    .putParam("order_id", presenter.getState().getOngoingOrderDetail().orderUuid)
                    .flushEvents();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkEvent networkEvent) {
        // Network event type 3 asks the socket server for offline messages.
        if (networkEvent.type == 3) {
            DriverSocketServer.getInstance().requestOfflineMessages();
        }
    }

    private void onSecurityAction(SecurityEvent.OrderSecurityEntity data, Integer status) {
        if (status == 1) {
            getPresenter().reportSecureInfo(presenter.getState().getOngoingOrderDetail().orderUuid, data.secType);
        }
    }

    @Override
    public void dismissCancel() {
        // Opens the cancel-reason picker with the orderId stored by onCancelOrder and request code
        // 278.
        SelectCancelActivity.Companion.startForResult(getActivity(), orderId, String.valueOf(carpoolOrder.getOngoingOrderDetail().getMapType()), 278);
    }

    @Override
    public void handleCancelResult(String orderId, String pusherId, boolean isCancelSuc, DriverCancelEntity driverCancel) {
        // Passes the cancel result on to OrderOptManager unchanged.
        OrderOptManager.getInstance().notifyCancelDetail(orderId, pusherId, isCancelSuc, driverCancel);
    }

    @Override
    public void onSlideStart() {}

    @Override
    public void onSlideRestore() {
        // A slide that snaps back resets the slider to its current pending state.
        slideView.resetState();
    }

    @Override
    public void onSlideOver() {
        // The pending state was set by the show methods: 2 by showPickupState, 3 by showWaitState
        // and 5 by showTransportState. So a slide in pickup confirms pickup, a slide in wait
        // starts the trip, and a slide in transport confirms drop-off.
        if (presenter.getState() != null && presenter.getState().getOngoingOrderDetail() != null) {
            LogExtKt.log(LOG_TAG, "-> onSlideOver: 滑动底部滑条" + slideView.getPenddingState());
            switch (slideView.getPenddingState()) {
                case 2:
                    checkPickupConfirm();
                    break;
                case 3:
                    checkTripStart();
                    break;
                case 5:
                    checkDropoffConfirm();
                    break;
                default:
                    break;
            }
        }
    }

    public final void checkPickupConfirm() {
        tripHelper.checkPickupConfirm(presenter.getState().getOngoingOrderDetail(), this::onPickupConfirmResult);
    }

    private void onPickupConfirmResult(Boolean isConfirm) {
        // A refused confirmation resets the slider. A confirmed one calls the handler's
        // onDestArrived and reports the pickup.
        if (!isConfirm) {
            slideView.resetState();
        } else if (presenter != null) {
            presenter.onDestArrived();
            TripReporter.reportPickupConfirm(presenter.getState().getOngoingOrderDetail());
        }
    }

    public final void checkDropoffConfirm() {
        tripHelper.checkDropoffConfirm(presenter.getState().getOngoingOrderDetail(), this::onDropoffConfirmResult);
    }

    private void onDropoffConfirmResult(Boolean result) {
        // A refused drop-off resets the slider. A confirmed one calls onTripStart on the handler
        // and reports the drop-off.
        if (!result) {
            slideView.resetState();
        } else {
            presenter.onTripStart();
            TripReporter.reportDropoffConfirm(presenter.getState().getOngoingOrderDetail());
        }
    }

    public final void checkTripStart() {
        tripHelper.checkStartTrip(presenter.getState().getOngoingOrderDetail(), this::onTripStartResult);
    }

    private void onTripStartResult(Boolean isStart) {
        // A refused start resets the slider. A confirmed one calls onPickupArrived and tracks
        // B_TripStart with the ongoing order's ids, typeTime and 3.
        if (!isStart) {
            slideView.resetState();
        } else {
            if (presenter != null) {
                presenter.onPickupArrived();
            }
            TripReporter.trackTripStart("B_TripStart", presenter.getState().getOngoingOrderDetail().orderUuid, presenter.getState().getOngoingOrderDetail().passengerUuid, presenter.getState().getOngoingOrderDetail().typeTime, 3);
        }
    }

    @Override
    public void onSelectAddress() {
        SelectFromMapActivity.start(this);
    }

    @Override
    public void resetSlideView() {
        slideView.resetState();
    }

    private void resetRouteView(Boolean result) {
        // Refreshes the address area from the current ongoing detail, whatever checkWait reported.
        routeView.updateOrderAddressUI(presenter.getState().getOngoingOrderDetail());
    }

    @Override
    public void onRouteEvent(int event, RoutePath routePath, Object payload) {
        // Ignores route events while there is no path, state or ongoing detail.
        if (routePath == null || presenter.getState() == null || presenter.getState().getOngoingOrderDetail() == null) return;
        OrderDetailEntity ongoingOrder = presenter.getState().getOngoingOrderDetail();
        int naviDistance = 0;
        switch (event) {
            case 1:
                if (payload instanceof String) {
                    // A String payload is parsed as the navigation distance, falling back to 0.
                    // For example, "350" gives 350 and "abc" gives 0.
                    naviDistance = NumberParser.parseIntOr((String) payload, 0);
                }
                ((SharingRouteServicePresenter) getPresenter()).fetchOrderStatus(ongoingOrder.orderUuid, ongoingOrder.subStatus == 210 ? 1 : 0, GsonUtils.toJson(routePath.getPoints()), String.valueOf(routePath.getDistance() / 1000.0F), routePath.getDuration(), naviDistance, null);
                break;
            case 3:
                // Event 3 reports a pickup failure with the path distance divided by 1000,
                // formatted the same way as for event 1.
                getPresenter().showPickupFailure(ongoingOrder.orderUuid, String.valueOf(routePath.getDistance() / 1000.0F));
                break;
            default:
                break;
        }
    }

    public final void showPickupState(OrderDetailEntity detail) {
        // Pending state 2 makes the next finished slide run checkPickupConfirm.
        slideView.setPenddingState(2);
        routeView.setContentVisibility(View.VISIBLE);
        routeView.triggerHideCountdown(true, false);
        routeView.updateViewForPickUp(detail, userRepository);
    }

    public final void showWaitState(OrderDetailEntity detail) {
        // Pending state 3 makes the next finished slide run checkTripStart.
        slideView.setPenddingState(3);
        routeView.triggerHideCountdown(true, false);
        routeView.updateViewForPickUp(detail, userRepository);
        routeView.setContentVisibility(View.VISIBLE);
        routeView.resetContentExpanded();
    }

    public final void showTransportState(OrderDetailEntity detail) {
        routeView.setContentVisibility(View.VISIBLE);
        routeView.resetContentExpanded();
        routeView.triggerHideCountdown(true, true);
        routeView.updateViewForRouteEnd(detail, userRepository);
        // Pending state 5 makes the next finished slide run checkDropoffConfirm. A stored relay
        // order is drawn once the transport scene is active.
        slideView.setPenddingState(5);
        syncRelayOrderToScene();
    }

    @Override
    public void showRelayOrder(RelayOrderEntity relayOrderEntity, boolean refusable) {
        // The relay order is stored before the scene sync. The dialog is shown only when the relay
        // can be refused.
        this.relayOrder = relayOrderEntity;
        syncRelayOrderToScene();
        if (refusable) {
            PushOrderDialog.newInstance(15, relayOrderEntity.actualShowName, relayOrderEntity.originAddress)
                    .setFinishListener(SharingRouteServiceFragment::showRelayCountdownAck)
                    .setConfirmListener(SharingRouteServiceFragment::showKnownDialog)
                    .show(getActivity().getSupportFragmentManager(), "PushOrderDialog");
        }
    }

    private void callPassenger(Boolean dial300, int type, String phone) {
        // The second argument to call is true unless the type is 2.
        orderHelper.call(dial300, type != 2, phone);
    }

    @Override
    public void onSceneEvent(int eventType, Object data) {
        switch (eventType) {
            case 11:
                // Scene event 11 resumes the handler, 17 reports route info, 15 shows the order
                // tip and 12 deals with the relay order.
                presenter.onResume();
                break;
            case 17:
                if (data instanceof RouteInfoReq) {
                    RouteInfoReq routeInfoReq = (RouteInfoReq) data;
                    getPresenter().reportRouteInfo(routeInfoReq);
                }
                break;
            case 15:
                if (presenter.getState() != null && presenter.getState().getOngoingOrderDetail() != null) {
                    getPresenter().showOrderTip(presenter.getState().getOngoingOrderDetail().orderUuid);
                }
                break;
            case 12:
                // A cancellable relay order opens a dialog where accepting cancels it (route
                // progress 6) and rejecting calls the relay passenger. A relay order that cannot
                // be cancelled is called directly, and without a relay order nothing happens.
                if (this.relayOrder != null && relayOrder.cancelEnable) {
                    CancelRelayOrderFragment dialogFragment = CancelRelayOrderFragment.newInstance(this.relayOrder);
                    dialogFragment.setListener(new CancelRelayOrderFragment.OrderActionListener() {
                        @Override
                        public void onAccept(RelayOrderEntity relayEntity) {
                            getPresenter().updateRouteProgress(relayEntity.routePlanId, relayEntity.getMapType(), 6);
                            dialogFragment.dismiss();
                            TrackingReporter.report("TRIP_ACTION", "点击取消接力单", relayEntity.routePlanId);
                            SensorsTracker.INSTANCE
                                    .putEventParam("B_109900200200302", "order_id", relayEntity.routePlanId)
                                    .putParam("mapType", String.valueOf(relayEntity.getMapType()))
                                    .putParam("ext0", "0")
                                    .flushEvents();
                        }

                        @Override
                        public void onReject(RelayOrderEntity relayEntity) {
                            orderHelper.callRelayPassenger(relayEntity.routePlanId, relayEntity.typeSelf == 2);
                            dialogFragment.dismiss();
                            TrackingReporter.report("TRIP_ACTION", "点击联系接力单乘客", relayEntity.routePlanId);
                            SensorsTracker.INSTANCE
                                    .trackButtonClick("接力单电话");
                        }
                    });
                    dialogFragment.show(getChildFragmentManager(), "CancelRelayOrderDialogFragment");
                    SensorsTracker.INSTANCE
                            .putEventParam("B_109900200200401", "order_id", relayOrder.routePlanId)
                            .putParam("mapType", String.valueOf(relayOrder.getMapType()))
                            .flushEvents();
                } else {
                    if (relayOrder != null) {
                        orderHelper.callRelayPassenger(relayOrder.routePlanId, relayOrder.typeSelf == 2);
                        TrackingReporter.report("TRIP_ACTION", "点击联系接力单乘客", relayOrder.routePlanId);
                        SensorsTracker.INSTANCE
                                .trackButtonClick("接力单电话");
                    }
                }
                break;
            default:
                break;
        }
    }
}
