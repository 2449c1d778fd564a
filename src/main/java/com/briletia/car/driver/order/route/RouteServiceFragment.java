/*
 * Runs the in-trip screen for one order. It reads the order from its arguments, builds an order
 * flow bound to the presenter, sets up the navigation map, slider and route panel, and reacts to
 * status events by switching map scenes and slider states. Events arrive on two buses: the app's
 * own bus, which feeds onReceiveEvent with the types getSubscribedEvents lists, and the greenrobot
 * EventBus, which carries socket pushes, security and network events; releaseResources drops both.
 * The driver moves the order on by sliding: onSlideOver picks a check on OrderActionHelper, and
 * the check's boolean callback either resets the slider or advances the flow. orderDetail is the
 * shared order state; pushes and new intents replace or patch it.
 */
package com.briletia.car.driver.order.route;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import analytics.SensorsTracker;
import base.BaseMvpFragment;
import app.telephony.CallHelper;
import camera.CameraPositionUpdate;
import app.storage.AppManager;
import common.ContextUtils;
import app.storage.DensityUtils;
import app.storage.Logger;
import app.storage.MainThreadHandler;
import app.storage.NumberParser;
import app.storage.SharedPrefsHelper;
import dialog.ConfirmDialogBuilder;
import dialog.DialogBuilder;
import dialog.ReassignDialog;
import order.scene.Scene;
import order.scene.OrderWaitScene;
import monitor.OverSpeedNotice;
import monitor.TripMonitor;
import route.RoutePath;
import navisetting.NaviSettingDialog;
import cl.ServiceLocator;
import orderaction.OrderActionHelper;
import app.order.state.BaseOrderHandler;
import ordertag.OrderTagUtils;
import order.reassign.ReassignChecker;
import app.permission.PermissionHelper;
import report.TripReporter;
import routeevent.EnterStatusEvent;
import event.Event;
import event.EventSubscriber;
import routeevent.ExitStatusEvent;
import routeevent.OrderCancelEvent;
import routeevent.OrderGrabEvent;
import routeevent.PassPointEvent;
import routeevent.PassengerTelModifyEvent;
import routeevent.RedPaperEvent;
import routeevent.RelayOrderCancelEvent;
import routeevent.StatusEvent;
import routeevent.TripCompleteEvent;
import driver.socket.DriverSocketServer;
import stats.SampleStats;
import toast.ToastUtils;
import app.order.ui.HomeTipsController;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.mapbiz.DriverSyncManager;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.car.driver.order.dialog.CashierTipDialog;
import com.briletia.car.driver.order.dialog.ConfirmServiceDialog;
import com.briletia.car.driver.order.dialog.OrderCallHelper;
import com.briletia.car.driver.order.entity.RouteInfoReq;
import com.briletia.car.driver.order.order.OrderFlowFactory;
import com.briletia.car.driver.order.order.OrderOptManager;
import com.briletia.car.driver.order.point.SelectFromMapActivity;
import com.briletia.car.driver.order.point.model.ElderOrderParams;
import com.briletia.car.driver.order.route.more.PushOrderDialog;
import com.briletia.car.driver.order.route.more.SafeCenterDialogFragment;
import com.briletia.car.driver.order.route.more.selectcancel.SelectCancelActivity;
import com.briletia.car.driver.order.route.scene.PickUpScene;
import com.briletia.car.driver.order.route.scene.SceneManager;
import com.briletia.car.driver.order.route.scene.OrderTransportScene;
import com.briletia.car.driver.order.widget.ExpressRouteView;
import com.briletia.car.driver.order.widget.SecurityDrawerView;
import com.briletia.car.driver.order.widget.SlideView;
import com.briletia.car.driver.gallenex.R;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.car.driver.ttslib.data.TTSVoiceCode;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.navi.NaviView;
import com.briletia.driver.map.navi.NaviViewListenerDefaults;
import com.briletia.driver.map.navi.NaviViewOptions;
import com.briletia.lib.common.dialog.DiscontentCancelRuleDialog;
import com.briletia.lib.data.OnLineStatus;
import com.briletia.lib.data.entity.CancelRuleEntity;
import com.briletia.lib.data.entity.DriverCancelEntity;
import com.briletia.lib.data.entity.OneKeyCallEntity;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.ReAssignCheckEntity;
import com.briletia.lib.data.entity.RealTimeCostEntity;
import com.briletia.lib.data.entity.RelayOrderEntity;
import com.briletia.lib.data.entity.ReportOrderEntity;
import com.briletia.lib.data.entity.SecurityRemainEntity;
import com.briletia.lib.data.entity.TripPushMsgItem;
import com.briletia.lib.data.push.OrderDetailPushEntity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the listener for the slider, the route panel, the scene manager, the
 * presenter's cancel callbacks and the app event bus, so most entry points below are callbacks
 * rather than calls made from inside this class.
 */
public class RouteServiceFragment extends BaseMvpFragment<CommonRouteServicePresenter> implements OrderRouteContract.CancelListener, SlideView.OnSlideListener, ExpressRouteView.CancelOrderListener, ExpressRouteView.SelectAddressListener, EventSubscriber, SceneManager.SceneListener {
    public static final String TAG = "<ORDER>RouteServiceFragment";
    /**
     * Created in afterViewCreate and destroyed in onDestroyView; nothing else in this class
     * touches it.
     */
    public TaskGuideManager helper;
    /**
     * Built in initViews from two ViewStubs. onResume, onPause and onDestroyView forward to it, so
     * initViews must have run before the fragment resumes.
     */
    public NaviView mapView;
    public ImageView overSpeedLight;
    public ExpressRouteView expressRouteView;
    public SlideView slideView;
    /**
     * 顶部提示信息
     */
    public HomeTipsController homeTipsView;
    public SecurityDrawerView securityDrawerView;
    /**
     * Set from the arguments in initData. onOrderUpdated replaces it only while the order stays
     * ongoing and not in the confirm-fare state. Pushes also change it in place: the destination,
     * the passenger mobile, and subStatus 300 or 320 becoming 310.
     */
    public OrderDetailEntity orderDetail;
    /**
     * Holds the current map scene. Every scene-specific call here first checks the scene's class
     * with instanceof and does nothing when it differs.
     */
    public SceneManager sceneManager;
    /**
     * onDestroyView sets this back to null. Callbacks that check for null then skip their flow
     * step after the view is gone.
     */
    public BaseOrderHandler<OrderDetailEntity> orderFlow;
    /**
     * Set only by showRelayOrder. Cancel and modify events compare its routePlanId with their
     * order uuid to tell a relay order from the main one.
     */
    public RelayOrderEntity relayOrder;
    /**
     * Only the passenger-cancel dialog is stored here. onOrderUpdated skips finishing the activity
     * while it is added, and goHomePage dismisses it and clears the field.
     */
    public DialogBuilder dialogFragment;
    @Inject
    public UserRepository userRepository;
    @Inject
    public SharedPrefsHelper sharedPrefsHelper;
    /**
     * The latest one-touch call value. onOneKeyCallChanged stores it only for elder orders, so for
     * other orders it stays null.
     */
    public OneKeyCallEntity oneKeyCall;
    public OverSpeedNotice overSpeedNotice;
    public CallHelper bubbleHelper;
    public OrderActionHelper orderPushHelper;
    /**
     * hashCode() is evaluated when the field is initialised, so every log line from one fragment
     * instance carries the same bracketed tag.
     */
    public final String hashTag = "[" + hashCode() + "]";

    /**
     * The right button and the close button of the empty-run dialog both end in goHomePage,
     * through this method and the next.
     */
    private void goHomeFromEmptyRunDialog() {
        goHomePage();
    }

    private void goHomeFromEmptyRunCancel() {
        goHomePage();
    }

    /**
     * Callback from checkCanTransport. It acts only if the order is still at subStatus 220 when
     * the answer arrives, so a late answer after the status has moved leaves the slider alone.
     */
    private void updateCountdown(Long countDownTime) {
        if (orderDetail.subStatus != 220) {
            return;
        }
        // Zero or a negative value enables the slider at once.
        if (countDownTime > 0L) {
            slideView.startCountdown(countDownTime.intValue());
        } else {
            slideView.setEnabled(true);
        }
    }

    /**
     * The order goes under "normal_order_data". initData reads that key back from the arguments,
     * and onNewIntent reads the same key from an intent.
     */
    public static RouteServiceFragment newInstance(OrderDetailEntity order) {
        Bundle args = new Bundle();
        args.putParcelable("normal_order_data", order);
        RouteServiceFragment fragment = new RouteServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These static accessors return the field as it is at call time. Anonymous listeners that
     * reach the fragment through RouteServiceFragment.this therefore see an order that
     * onOrderUpdated has replaced since the listener was set.
     */
    public static OrderDetailEntity getOrderDetail(RouteServiceFragment fragment) {
        return fragment.orderDetail;
    }

    public static NaviView getNaviView(RouteServiceFragment fragment) {
        return fragment.mapView;
    }

    public static ImageView getOverSpeedLight(RouteServiceFragment fragment) {
        return fragment.overSpeedLight;
    }

    public static OverSpeedNotice getOverSpeedNotice(RouteServiceFragment fragment) {
        return fragment.overSpeedNotice;
    }

    public static CallHelper getBubbleHelper(RouteServiceFragment fragment) {
        return fragment.bubbleHelper;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_route_service;
    }

    /**
     * Order matters here. expressRouteView and bubbleHelper exist before initData starts presenter
     * requests, initData sets orderDetail before initViews reads its mapType, and initObservers
     * comes last because it observes orderFlow's live data.
     */
    @Override
    public void afterViewCreate(@NotNull View view, Bundle savedInstanceState) {
        Logger.info(TAG, "afterViewCreate，hashCode：" + hashTag);
        bubbleHelper = new CallHelper(this);
        bubbleHelper.setEnabled(true);
        //实例化展示的View
        expressRouteView = view.findViewById(R.id.route_view);
        helper = new TaskGuideManager();
        initData();
        initViews(view, savedInstanceState);
        initObservers();
    }

    /**
     * Requires arguments put there by newInstance. getArguments() returns null otherwise and the
     * first line throws.
     */
    public final void initData() {
        orderDetail = (OrderDetailEntity) getArguments().getParcelable("normal_order_data");
        orderFlow = OrderFlowFactory.create(orderDetail);
        // The presenter is attached before start(), so the flow already has it when it begins.
        orderFlow.attachPresenter(presenter);
        orderFlow.start();
        orderPushHelper = new OrderActionHelper(this);
        refreshRouteInfo();
        presenter.queryPassengerMemberType(orderDetail.passengerUuid);
        presenter.fetchSecurityRemain();
        // This registers with the greenrobot bus, which delivers the @Subscribe methods below.
        // releaseResources unregisters only when isRegistered says so.
        EventBus.getDefault().register(this);
        // 听单状态下判断麦克风开启状态
        if (ARouter.getInstance().navigation(IAudioRouteService.class).isPlaying()
                && !PermissionHelper.isTypeGranted(PermissionType.AUDIO)) {
            new DialogBuilder.Builder(getContext())
                    .setContent("尊敬的司机师傅，您好！为了保证司乘安全，行程中需要保持手机麦克风处于开启状态，如您关闭手机麦克风，将被下线，请知悉！")
                    .setLeftText(getString(R.string.sure))
                    .show();
        }

        IAudioRouteService service = ARouter.getInstance().navigation(IAudioRouteService.class);
        // Starts the per-order audio keyed by the order uuid and its business line.
        service.playOrderAudio(orderDetail.orderUuid, orderDetail.expandBizLine);

        reportStartService();
    }

    /**
     * 订阅行程中电子围栏的语音提示
     */
    public final void onNodeAudioPush(SocketData socketData) {
        if ("nodeAudio".equals(socketData.action) && !TextUtils.isEmpty(getTtsVoiceCode())) {
            HashMap<String, String> map = new HashMap<String, String>() {
                {
                    put("elecFence", socketData.fenceUuid);
                }
            };

            T3TTSManager.INSTANCE.speakCodeWithTags(getTtsVoiceCode(), null, map);
        }
    }

    /**
     * Returns true when the intent carries the same order uuid, whether or not anything changed.
     * Only a different subStatus leads to onOrderUpdated. It returns false when the intent has no
     * order, when no order is loaded yet, or when the uuids differ.
     */
    public boolean onNewIntent(Intent intent) {
        OrderDetailEntity newOrderDetail = (OrderDetailEntity) intent.getParcelableExtra("normal_order_data");
        if (newOrderDetail == null
                || orderDetail == null
                || !TextUtils.equals(newOrderDetail.orderUuid, orderDetail.orderUuid)) {
            return false;
        }
        if (newOrderDetail.subStatus != orderDetail.subStatus) {
            onOrderUpdated(newOrderDetail);
        }
        return true;
    }

    /**
     * Does nothing while orderDetail is null. dealPushOrderModify also runs it again 2000 ms after
     * a route-change push.
     */
    public final void refreshRouteInfo() {
        if (orderDetail != null) {
            boolean isDetainOrder = orderDetail.isRemoteDispatchOrder();
            // The remote-dispatch flag is sent as isDetainOrder, together with that order's
            // remote-dispatch fare, pay type and labels.
            presenter.fetchTripPushMessages(orderDetail.orderUuid,
                    orderDetail.subStatus, orderDetail.railOrderTag,
                    isDetainOrder, orderDetail.remoteDispatchFare,
                    orderDetail.payType,
                    orderDetail.labels);
        }
    }

    public final void initViews(View view, Bundle savedInstanceState) {
        homeTipsView = new HomeTipsController((LinearLayout) view.findViewById(R.id.group_home_tips));
        overSpeedLight = view.findViewById(R.id.iv_over_speed_light);
        slideView = view.findViewById(R.id.slide_view);
        slideView.setOnSlideListener(this);
        // 返回
        view.findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);

        expressRouteView.setOnCancelOrderListener(this);
        expressRouteView.setOnSelectAddressListener(this);
        expressRouteView.setOnCallPassengerListener(this::onCallPassenger);
        // Cancelling a reassign pre-order confirms the trip start. Applying for one starts the
        // reassignment check for the same uuid.
        expressRouteView.setOnClickReassignPreOrderListener(new ExpressRouteView.ReassignPreOrderListener() {
            @Override
            public void onCancelReassign(String orderUuid) {
                presenter.confirmTripStart(orderUuid);
            }

            @Override
            public void onApplyReassign(String orderUuid) {
                presenter.checkOrderReassignment(orderUuid);
            }
        });

        // The scene manager is built on the fragment's root view, and expressRouteView gets both
        // it and this fragment as its scene listener.
        sceneManager = new SceneManager(view);
        expressRouteView.bind(sceneManager, this);
        // 地图
        mapView = T3MapFactory.createNaviView(
                (ViewStub) view.findViewById(R.id.map_view),
                (ViewStub) view.findViewById(R.id.navi_overview_view),
                orderDetail.mapType);
        mapView.setOnSettingListener(new NaviView.OnSettingListener() {
            @Override
            public void onMapPanned(int pannedRegionCounts) {
                NaviViewListenerDefaults.onMapPanned(this, pannedRegionCounts);
            }

            @Override
            public void onMapRestored() {
                NaviViewListenerDefaults.onMapRestored(this);
            }

            @Override
            public void onOverviewChanged(boolean isShow) {
                sensor(isShow);
            }

            @Override
            public void onSettingClick() {
                NaviSettingDialog.show(getActivity(), getOrderDetail(RouteServiceFragment.this).orderUuid, getNaviView(RouteServiceFragment.this));
            }

            @Override
            public void onRouteRefresh() {
                DriverSyncManager.INSTANCE.recalculateRoute(getOrderDetail(RouteServiceFragment.this).getSCTXId());
            }

            @Override
            public void onRoadSwitch(int lineId) {
                String eventLabel;
                switch (lineId) {
                    case 1:
                        eventLabel = "点击切换到主路";
                        TrackingReporter.report("TRIP_NAVI", eventLabel, getOrderDetail(RouteServiceFragment.this).orderUuid);
                        break;
                    case 2:
                        eventLabel = "点击切换到辅路";
                        TrackingReporter.report("TRIP_NAVI", eventLabel, getOrderDetail(RouteServiceFragment.this).orderUuid);
                        break;
                    case 3:
                        eventLabel = "点击切换到桥上";
                        TrackingReporter.report("TRIP_NAVI", eventLabel, getOrderDetail(RouteServiceFragment.this).orderUuid);
                        break;
                    case 4:
                        eventLabel = "点击切换到桥下";
                        TrackingReporter.report("TRIP_NAVI", eventLabel, getOrderDetail(RouteServiceFragment.this).orderUuid);
                        break;
                    case 5:
                        eventLabel = "点击切换到对对面";
                        TrackingReporter.report("TRIP_NAVI", eventLabel, getOrderDetail(RouteServiceFragment.this).orderUuid);
                        break;
                    default:
                        break;
                }
            }
        });
        // 超速
        mapView.setOnOverSpeedListener(new NaviView.OnOverSpeedListener() {
            @Override
            public void onOverSpeedChanged(boolean isAmbulance, boolean isPoliceCar) {
                getOverSpeedNotice(RouteServiceFragment.this).update(getOverSpeedLight(RouteServiceFragment.this), isAmbulance, isPoliceCar);
            }

            @Override
            public void onOverSpeedStats(SampleStats sampleStats) {
                presenter.reportOverSpeed(getOrderDetail(RouteServiceFragment.this).orderUuid, getOrderDetail(RouteServiceFragment.this).isPickupState(), sampleStats);
                //上传导航过程中的超速统计信息
                TripReporter.reportOverSpeedStats(getOrderDetail(RouteServiceFragment.this), sampleStats);
            }
        });
        // Navigation voice prompts are spoken through the shared TTS manager.
        mapView.setTts(T3TTSManager.INSTANCE::speakNaviVoice);

        // The security drawer is given to the map to place. Its clicks go to onSecurityClick, and
        // updateSecurityRemain and onReceiveSecurityEvent change it later.
        securityDrawerView = new SecurityDrawerView(getContext());
        securityDrawerView.setOnClickListener(this::onSecurityClick);
        mapView.setSecurityView(securityDrawerView);
        //实例化地图
        mapView.onCreate();
        // 适配刘海屏区域
        NotchManager.INSTANCE.getNotchRect(getActivity(), this::onNotchRectChanged);
        NaviViewOptions options = new NaviViewOptions();
        Resources resources = getResources();
        // Rect takes left, top, right, bottom, so the route bounds keep 50 dp at each side and 160
        // dp above and below. The scene is PREVIEW_ORDER only when typeTime is 2 and subStatus is
        // 200, and COMMON_ORDER otherwise.
        options.setStartIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_amap_place_holder))
                .setEndIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_amap_place_holder))
                .setWayPointIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_amap_place_holder))
                .setCarIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_icon_car))
                .setBoundsPadding(new Rect(DensityUtils.dp2px(getContext(), 50.0F), DensityUtils.dp2px(getContext(), 160.0F), DensityUtils.dp2px(getContext(), 50.0F), DensityUtils.dp2px(getContext(), 160.0F)))
                .setOrderScene((orderDetail.typeTime == 2 && orderDetail.subStatus == 200) ? NaviViewOptions.NaviOrderScene.PREVIEW_ORDER : NaviViewOptions.NaviOrderScene.COMMON_ORDER)
                .setSpeedLimitConfig(DriverAppStrategy.INSTANCE.getConfig().getOverSpeedScale(),
                        DriverAppStrategy.INSTANCE.getConfig().getLimitSpeedRoadAlert(),
                        DriverAppStrategy.INSTANCE.getConfig().getMinLimitSpeedRoad(),
                        DriverAppStrategy.INSTANCE.getConfig().getNoLimitSpeedRoadAlert(),
                        DriverAppStrategy.INSTANCE.getConfig().getHighwayDefLimitSpeed(),
                        DriverAppStrategy.INSTANCE.getConfig().getNormalWayDefLimitSpeed())
                .setAutoZoom(true);
        mapView.setOptions(options);
        // The camera moves only when the map is ready. It uses the last known location and bearing
        // with the zoom and tilt of the options just built, and expects getLocation() to return a
        // location.
        if (mapView.getMap() != null) {
            Location location = CommonDataCenter.INSTANCE.getLocation();
            CameraPositionUpdate update = new CameraPositionUpdate(
                    new T3LatLng(location.getLatitude(), location.getLongitude()),
                    options.getZoom(),
                    options.getTiltAngle(),
                    location.getBearing()
            );
            mapView.getMap().moveCamera(update, false);
        }
        // Binds sync to this order and map. onOrderUpdated and onOrderDetailPush call it again
        // after the order changes, and onDestroyView tears it down by SCTX id.
        DriverSyncManager.INSTANCE.initNormalSync(getContext(), orderDetail, mapView);
    }

    /**
     * One overview toggle sends two analytics records: a button click, and a TRIP_NAVI event
     * tagged with the order uuid.
     */
    private void sensor(boolean isShow) {
        SensorsTracker.instance.trackButtonClick(isShow ? "全览" : "退出全览");

        TrackingReporter.report("TRIP_NAVI", isShow ? "点击全览" : "点击退出全览", getOrderDetail(RouteServiceFragment.this).orderUuid);
    }

    private void onNotchRectChanged(Rect rect) {
        mapView.setNotchRect(rect);
    }

    /**
     * Rapid repeat taps are dropped by isFastClick. A configured security URL opens the web page
     * with the order id appended as "?orderId=" plus the uuid, under request code 280. If any part
     * of that config chain is null, the in-app safe center dialog opens instead.
     */
    private void onSecurityClick(View v) {
        if (!AppExtKt.isFastClick(v)) {
            if (userRepository.getDriverCommonConfigInfo() != null
                    && userRepository.getDriverCommonConfigInfo().securityInfo != null
                    && userRepository.getDriverCommonConfigInfo().securityInfo.securityUrl != null) {

                String url = userRepository.getDriverCommonConfigInfo().securityInfo.securityUrl + "?orderId=" + orderDetail.orderUuid;
                ARouter.getInstance().build("/web/common")
                        .withString("common_key_url", url).navigation(getActivity(), 280);
            } else {
                SafeCenterDialogFragment.newInstance(orderDetail.orderUuid).show(getChildFragmentManager(), "SafeCenterFragment");
            }

            // The click is tracked on both branches, but not for a dropped fast click.
            SensorsTracker.instance.trackButtonClick("安全盾牌");
        }
    }

    /**
     * This registers with the app's own bus, whose events come in through onReceiveEvent.
     * releaseResources undoes it and stops the trip monitor started on the next line.
     */
    public final void initObservers() {
        event.EventBus.register(this);
        TripMonitor.INSTANCE.start(orderDetail);

        // The notice interval comes from the driver strategy config. Until this line runs,
        // overSpeedNotice is null.
        overSpeedNotice = new OverSpeedNotice(DriverAppStrategy.INSTANCE.getConfig().getOverSpeedNoticeInterval());
        orderFlow.oneTouchCallLiveData.observe(this, this::onOneKeyCallChanged);
        orderFlow.realTimeCostLiveData.observe(this, this::updateRealTimeFare);

        // The popup is built on AppManager's current activity and cannot be cancelled. It ends in
        // one of three ways: the cancel button, the accept button, or the end of the countdown.
        if (orderDetail.showConfirmServicePop) {
            new ConfirmServiceDialog.Builder(AppManager.getInstance().currentActivity())
                    .setOrder(orderDetail)
                    .setCancelable(false)
                    .setCountDown(DriverAppStrategy.INSTANCE.localConfig().getIrresponsibleCountDown())
                    .setLeftText("无责取消")
                    .setOnLeftClick(this::onIrresponsibleCancel)
                    .setRightText("接受")
                    .setOnRightClick(this::onAcceptOrderClick)
                    .setOnCountDownEnd(this::onIrresponsibleCountdownEnd)
                    .show();
            // 无责取消 & 接受订单 弹窗曝光
            SensorsTracker.instance.putEventParam("B_DriverPlatformContentExposure", "content_name", "下线派单")
                    .putParam("order_id", orderDetail.orderUuid)
                    .flushCurrentEvent();
        }
    }

    /**
     * Sends the offline-order answer with false, closes the dialog and finishes the host activity
     * if there is one.
     */
    private void onIrresponsibleCancel(DialogFragment dialog) {
        getPresenter().confirmOfflineOrder(orderDetail.orderUuid, false);
        dialog.dismiss();
        if (getActivity() != null) {
            getActivity().finish();
        }

        // 点击无责取消按钮时
        SensorsTracker.instance.putEventParam("B_DriverPlatformIconClick", "button_name", "无责取消")
                .putParam("order_id", orderDetail.orderUuid)
                .flushCurrentEvent();
    }

    /**
     * The accept answer (true) is sent, and the dialog closed, only after startQuickWork reports
     * success. On failure the dialog stays open. The click is tracked right away, whatever the
     * outcome.
     */
    private void onAcceptOrderClick(DialogFragment dialog) {
        getPresenter().startQuickWork((Boolean acceptSuccess) -> {
            if (acceptSuccess) {
                getPresenter().confirmOfflineOrder(orderDetail.orderUuid, true);
                dialog.dismiss();

                // 接受订单成功时
                SensorsTracker.instance.putEventParam("B_DriverPlatformIconClick", "button_name", "接受订单成功")
                        .putParam("order_id", orderDetail.orderUuid)
                        .flushCurrentEvent();
            }
        });

        // 点击接受订单按钮时
        SensorsTracker.instance.putEventParam("B_DriverPlatformIconClick", "button_name", "接受订单")
                .putParam("order_id", orderDetail.orderUuid)
                .flushCurrentEvent();
    }

    /**
     * Does the same as the cancel button except closing the dialog, and it tracks its own label.
     */
    private void onIrresponsibleCountdownEnd() {
        getPresenter().confirmOfflineOrder(orderDetail.orderUuid, false);
        if (getActivity() != null) {
            getActivity().finish();
        }

        // 无责取消倒计时结束时
        SensorsTracker.instance.putEventParam("B_DriverPlatformIconClick", "button_name", "无责取消倒计时结束").putParam("order_id", orderDetail.orderUuid)
                .flushCurrentEvent();
    }

    /**
     * 更新实时一口价费用
     */
    public void updateRealTimeFare(RealTimeCostEntity realTimeCost) {
        LogExtKt.log(TAG, "-> onGetRealTimeFare：获取实时费用");
        if (slideView != null) {
            slideView.showRealTimeFare(realTimeCost.onePriceFlag, getString(R.string.format_bill_extra_pay_total, Double.valueOf(realTimeCost.actPaid)));
        }
    }

    /**
     * Results of the fetch in refreshRouteInfo pass true here. Single socket-pushed messages go
     * through the same view method with false.
     */
    public void onTripPushMessages(List<TripPushMsgItem> tripPushMsgItemList) {
        expressRouteView.addTripPushMsgs(tripPushMsgItemList, true);
    }

    @Override
    public void handleCancelResult(String orderUuid, String reasonString, boolean withConfPushVoice, DriverCancelEntity driverCancelEntity) {
        OrderOptManager.getInstance().notifyCancelDetail(orderUuid, reasonString, withConfPushVoice, driverCancelEntity);

        if (relayOrder != null && orderUuid.equals(relayOrder.routePlanId)) {
            SensorsTracker.instance.putEventParam("B_109900200200523", "order_id", orderUuid)
                    .putParam("mapType", String.valueOf(relayOrder.getMapType()))
                    .flushCurrentEvent();
        }
    }

    @Override
    public void showDriverCancel(DriverCancelEntity cancelRule) {
        if (cancelRule == null) {
            return;
        }

        List<CancelRuleEntity> mutableList = new ArrayList<>();
        mutableList.add(new CancelRuleEntity("已到达上车点", cancelRule.isArriveBoardingPoint()));
        mutableList.add(new CancelRuleEntity("等待" + cancelRule.getWaitTime() + "分钟", cancelRule.isEnoughWaitTime()));
        mutableList.add(new CancelRuleEntity("呼叫" + cancelRule.getUnconnectedCount() + "次", cancelRule.isAchieveCallNumber()));

        DiscontentCancelRuleDialog cancelDialog = new DiscontentCancelRuleDialog(getContext(), mutableList);
        cancelDialog.show();

    }

    /**
     * Reassign type 1 asks for confirmation in a dialog that gets leftTime. Any other type fetches
     * the reassignment at once; both paths end in fetchOrderReassignment.
     */
    public void onReassignCheck(String orderUuid, ReAssignCheckEntity entity) {
        if (entity.reassignType == 1) {
            FragmentActivity activity = AppManager.getInstance().currentActivity();
            new ReassignDialog(entity.leftTime, activity).setOnConfirm(() -> applyReassign(orderUuid)).show();
        } else {
            presenter.fetchOrderReassignment(orderUuid);
        }
    }

    private void applyReassign(String orderUuid) {
        presenter.fetchOrderReassignment(orderUuid);
    }

    public void onOrderUpdated(OrderDetailEntity newOrder) {
        // Nothing happens once the fragment has no activity, or when the new order is null.
        if (getActivity() == null || newOrder == null) return;

        // Orders that are no longer ongoing finish the activity, but for one whose cancel notice is
        // up: its buttons go home (goHomePage). In the confirm-fare branch,
        // orderDetail is not replaced, so onArriveSuccess receives the current order's uuid and
        // typeTime, not newOrder's.
        if (newOrder.isOngoing()) {
            if (newOrder.isConfirmFareState()) {
                //跳转到确认费用界面
                if (getActivity() instanceof OrderRouteActivity) {
                    OrderRouteActivity orderRouteActivity = (OrderRouteActivity) getActivity();
                    orderRouteActivity.onArriveSuccess(orderDetail.orderUuid, orderDetail.typeTime);
                }
            } else {
                orderDetail = newOrder;
                // The existing flow takes the new order. If the flow was released, a new one is
                // created and attached. Either way sync is rebound before start() runs.
                if (orderFlow != null) {
                    orderFlow.updateOrder(newOrder);
                } else {
                    orderFlow = OrderFlowFactory.create(newOrder);
                    orderFlow.attachPresenter(presenter);
                }
                // 重新初始化sync
                DriverSyncManager.INSTANCE.initNormalSync(getContext(), orderDetail, mapView);
                orderFlow.start();
            }
        } else if (dialogFragment == null || !dialogFragment.isAdded()) {
            AppManager.getInstance().finish2(getActivity());
        }
    }

    /**
     * Callback of checkStartService, used for slider state 2. False resets the slider so the
     * driver can slide again. True advances the flow through onDestArrived and reports, but only
     * while a flow exists.
     */
    private void handleStartServiceResult(Boolean arrived) {
        if (!arrived) {
            slideView.resetState();
        } else {
            if (orderFlow != null) {
                orderFlow.onDestArrived();
                TripReporter.reportStartService(orderDetail);
            }
        }
    }

    public final void checkTripStart() {
        // Slider state 3 comes here. The helper checks the order and answers through
        // handleTripStart.
        orderPushHelper.checkStartTrip(orderDetail, this::handleTripStart);
    }

    /**
     * On success the flow moves on with onPickupArrived. Trip start is tracked with type 2 for
     * taxi orders and 1 for all others, whether or not a flow exists.
     */
    private void handleTripStart(Boolean started) {
        if (!started) {
            slideView.resetState();
        } else {
            if (orderFlow != null) {
                orderFlow.onPickupArrived();
            }

            OrderDetailEntity tempOrder = orderDetail;
            TripReporter.trackTripStart("B_TripStart", tempOrder.orderUuid, tempOrder.passengerUuid, tempOrder.typeTime, tempOrder.isTaxiOrder() ? 2 : 1);
        }
    }

    /**
     * 根据终点判断司机是否到达目的地
     */
    public final void confirmArrivalDestination() {
        // Slider state 4 comes here, usually while pass points are still ahead.
        orderPushHelper.checkArriveDestination(orderDetail, this::handleDestinationArrive);
    }

    /**
     * 到达目的地
     */
    private void handleDestinationArrive(Boolean arrived) {
        // Success calls onWaitingPassenger on the flow. Unlike the sibling callbacks, there is no
        // null check on orderFlow here.
        if (!arrived) {
            slideView.resetState();
        } else {
            orderFlow.onWaitingPassenger();
        }
    }

    /**
     * 确认费用
     */
    public final void confirmFare() {
        // Slider state 5 comes here, after all pass points are done.
        orderPushHelper.checkConfirmFare(orderDetail, this::handleFareConfirm);
    }

    /**
     * Success moves the flow on with onTripStart and reports the confirmed fare. Failure resets
     * the slider.
     */
    private void handleFareConfirm(Boolean confirmedFare) {
        if (!confirmedFare) {
            slideView.resetState();
        } else {
            if (orderFlow != null) {
                orderFlow.onTripStart();
                TripReporter.reportConfirmFare(orderDetail);
            }
        }
    }

    @Override
    public void updateDistance(String orderUuid, int reportType, int mapType) {
        LogExtKt.log(TAG, "-> showCancelOrder : 取消订单弹框");
        new DialogBuilder.Builder(getContext())
                .setContent("确定取消订单吗？")
                .setLeftText(getString(R.string.order_detail_btn_stop_cancel))
                .setRightText(getString(R.string.sure))
                .setWidthRatio(1.0F)
                .setOnRightClick(() -> cancelOrder(orderUuid, reportType, mapType))
                .show();
    }

    private void cancelOrder(String orderUuid, int reportType, int mapType) {
        // Cancels with no photos, no description and an empty title. The cancel-reason screen path
        // in onActivityResult fills these from its result instead.
        getPresenter().submitRouteInfo(orderUuid, reportType, mapType, null, null, "");

        SensorsTracker.instance.putEventParam("B_OrderCancelButtonClick", "passenger_id", orderDetail.passengerUuid)
                .putParam("order_id", orderDetail.orderUuid)
                .putParam("driver_id", userRepository.getLocalDriverUuid())
                .putParam("vin_number", userRepository.getDriverEntity() == null ? "" : userRepository.getDriverEntity().vin)
                .putParam("cancel_user_type", "司机")
                .putParam("mapType", String.valueOf(orderDetail.getMapType()))
                .flushCurrentEvent();

        // Relay cancels here are tagged ext0 "1". The relay dialog's accept button in onSceneEvent
        // tags the same event "0".
        if (relayOrder != null && orderUuid.equals(relayOrder.routePlanId)) {
            SensorsTracker.instance.putEventParam("B_109900200200302", "order_id", orderUuid)
                    .putParam("mapType", String.valueOf(mapType))
                    .putParam("ext0", "1")
                    .flushCurrentEvent();
        }
    }

    /**
     * Runs from the own-order branch of the cancel event and again from onDestroyView, so it can
     * run twice for one fragment. The greenrobot unregister is skipped when the fragment is not
     * registered.
     */
    public final void releaseResources() {
        sceneManager.exitScene();
        TripMonitor.INSTANCE.stop();
        event.EventBus.unregister(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogExtKt.log(TAG, "onResume，hashCode：" + hashTag);
        // The map's lifecycle follows the fragment's resume and pause.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogExtKt.log(TAG, "onPause，hashCode：" + hashTag);
        mapView.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogExtKt.log(TAG, "onStart，hashCode：" + hashTag);
        // The top tips are visible only between onStart and onStop.
        homeTipsView.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        LogExtKt.log(TAG, "onStop，hashCode：" + hashTag);
        homeTipsView.hide();
    }

    /**
     * Teardown order: release the flow and null it, release the call helper, destroy the guide,
     * drop scene and bus subscriptions, destroy sync by SCTX id, and destroy the map last.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogExtKt.log(TAG, "onDestroyView，hashCode：" + hashTag);
        if (orderFlow != null) {
            orderFlow.release();
            orderFlow = null;
        }
        if (bubbleHelper != null) {
            bubbleHelper.release();
        }

        if (helper != null) {
            helper.destroy();
        }

        releaseResources();

        DriverSyncManager.INSTANCE.destroyByTransId(orderDetail.getSCTXId());
        LogExtKt.log(TAG, "onDestroyView2");
        mapView.onDestroy();
        LogExtKt.log(TAG, "onDestroyView3");
    }

    /**
     * Returns true only while the order is ongoing. When orderDetail is null or the order has
     * ended, it returns false.
     */
    @Override
    public boolean onBackPressedImpl() {
        if (orderDetail != null && orderDetail.isOngoing()) {
            return true;
        }
        return false;
    }

    /**
     * Runs after a confirm-line request succeeds. Local subStatus 300 or 320 becomes 310, and any
     * other value stays as it is. onRouteEvent skips confirm-line requests once the status is 310.
     */
    private void onConfirmLineSuccess(String currentLineId) {
        LogExtKt.log(TAG, "confirmLine success current subState:" + orderDetail.subStatus);
        if (orderDetail.subStatus == 300
                || orderDetail.subStatus == 320) {
            orderDetail.subStatus = 310;
        }
    }

    @Override
    public void onRouteEvent(int eventType, RoutePath routePath, Object combineFee) {
        if (routePath == null) {
            return;
        }
        LogExtKt.log(TAG, "reportRouteEvent  reportId:" + eventType);

        switch (eventType) {
            case 1:
                if (orderDetail.subStatus == 310) {
                    LogExtKt.log(TAG, "current subState:" + orderDetail.subStatus + " skip confirmLine");
                    return;
                }

                // Request type is 1 only at subStatus 210 and 0 otherwise. A line id is parsed
                // only when combineFee is a String; a non-numeric string gives 0.
                int requestType = orderDetail.subStatus == 210 ? 1 : 0;
                int currentLineId = 0;
                if (combineFee instanceof String) {
                    currentLineId = NumberParser.parseIntOr((String) combineFee, 0);
                }
                presenter.fetchOrderStatus(orderDetail.orderUuid, requestType, GsonUtils.INSTANCE.toJson(routePath.getLinks()),
                        String.valueOf(routePath.getDistance() / 1000.0F), routePath.getDuration(), currentLineId,
                        this::onConfirmLineSuccess);
                break;
            case 3:
                presenter.showPickupFailure(orderDetail.orderUuid,
                        String.valueOf(routePath.getDistance() / 1000.0F));
                break;

            default:
                break;
        }
    }

    // ---------------------- 监听操作事件 --------------------------------

    /**
     * 电话、短信按钮点击
     */
    private void onCallPassenger(Boolean callPassenger, int contactType, String phoneNumber) {
        // Contact type 2 passes false as the second argument; every other type passes true.
        bubbleHelper.call(callPassenger, contactType != 2, phoneNumber);
    }

    /**
     * 滑动到底部
     */
    @Override
    public void onSlideOver() {
        LogExtKt.log(TAG, "-> onSlideOver: 滑动底部滑条: " + slideView.getPenddingState());
        switch (slideView.getPenddingState()) {
            case 1:
                // 点击开始服务
                if (orderDetail.processStatus == 1) {
                    ToastUtils.show("改派中，不可开始服务");
                    slideView.resetState();
                    return;
                }
                // 不在线不让点击进入服务
                if (ServiceLocator.getOnlineStatus() != OnLineStatus.ONLINE) {
                    new ConfirmDialogBuilder.Builder(getActivity())
                            .setContent(getString(R.string.start_service_work_on_hint))
                            .setConfirmText(getString(R.string.dialog_get_it))
                            .setSingleButton(true)
                            .setCancelable(false)
                            .setOnConfirm(this::onOfflineDialogConfirm)
                            .show();
                    slideView.resetState();
                    return;
                }
                if (orderDetail.expandBizLine == 21) {
                    // 返还单弹框
                    presenter.lockOrUnlockCar(orderDetail.orderUuid, true);
                    new ConfirmDialogBuilder.Builder(getActivity())
                            .setContent(getString(R.string.start_service_repay_order_content))
                            .setSubContent(getString(R.string.start_service_repay_order_sub_content))
                            .setCancelText(getString(R.string.cancel))
                            .setConfirmText(getString(R.string.confirm))
                            .setCountDown(10)
                            .setOnCountDownEnd(this::onRepayCancel)
                            .setOnConfirm(this::onRepayStart)
                            .setOnCancel(this::onRepayCancelOrder)
                            .show();
                    return;
                }
                if (ReassignChecker.isAirportOrder(orderDetail.expandBizLine)) {
                    // Airport orders get a spoken tip first, then the same onPickupStart as any
                    // other order.
                    T3TTSManager.INSTANCE.speakCommonVoice(getString(R.string.airplane_tts_tip), 6.5F);
                }
                orderFlow.onPickupStart();
                break;
            case 2:
                confirmStartService();
                break;
            case 3:
                checkTripStart();
                break;
            case 4:
                confirmArrivalDestination();
                break;
            case 5:
                confirmFare();
                break;
            case 8:
                // State 8 is set only by updateElderOrderState when the one-touch status is 2, and
                // that value is stored in oneKeyCall first, so oneKeyCall is non-null here. The
                // result comes back under request code 262.
                OrderDetailEntity mOrderDetail = orderDetail;
                SelectFromMapActivity.start(this, 262, new ElderOrderParams(mOrderDetail.orderUuid, mOrderDetail.passengerUuid, oneKeyCall.getPayModel()));
                slideView.resetState();
                break;
            default:
                break;
        }
    }

    public void updateSecurityRemain(SecurityRemainEntity remainEntity) {
        // The red icon shows while the remain entity needs a talk, and the day icon otherwise.
        securityDrawerView.setIcon(remainEntity.getNeedTalk() ? R.drawable.ic_safety_red : R.drawable.ic_safety_day);
    }

    /**
     * 返回按钮点击
     */
    private void onBackClick(View v) {
        // A fast repeat tap is dropped. Otherwise the host activity is finished through
        // AppManager.
        if (!AppExtKt.isFastClick(v)) {
            AppManager.getInstance().finish2(getActivity());
        }
    }

    /**
     * 选择取消原因
     */
    @Override
    public void dismissCancel() {
        SelectCancelActivity.Companion.startForResult(
                getActivity(),
                orderDetail.orderUuid,
                String.valueOf(orderDetail.mapType),
                278
        );
    }

    @Override
    public void resetSlideView() {
        slideView.resetState();
    }

    /**
     * Resets the slider without the unlock request that the cancel button sends.
     */
    private void onRepayCancel() {
        Logger.info(TAG, " -> 返还单开始服务弹框倒计时结束");
        slideView.resetState();
    }

    private void onRepayStart() {
        Logger.info(TAG, " -> 开始服务返还单");
        SensorsTracker.instance.trackEvent("B_109901600000502");
        // Goes on the same way as a normal start of service from state 1.
        orderFlow.onPickupStart();
    }

    private void onRepayCancelOrder() {
        Logger.info(TAG, " -> 取消服务返还单");
        presenter.lockOrUnlockCar(orderDetail.orderUuid, false);
        slideView.resetState();
    }

    private void onOfflineDialogConfirm() {
        Logger.info(TAG, " -> 未上线弹框提示，点击知道了");
        // Opens the home route and then finishes this activity. It expects getActivity() to be
        // non-null.
        ARouter.getInstance().build("/home/index").navigation();
        getActivity().finish();
    }

    /**
     * 开始预约服务
     */
    public final void confirmStartService() {
        orderPushHelper.checkStartService(orderDetail, this::handleStartServiceResult);
    }

    @Override
    public void onSelectAddress() {
        SelectFromMapActivity.start(this);
    }

    /**
     * 司机行程开始，上报相关信息
     */
    public final void reportStartService() {
        if (orderDetail.isPickupState()) {
            int tripType = 1;

            if (orderDetail.routeTimeSubtype == 1) {
                tripType = 4;
            } else if (orderDetail.typeModule == 1) {
                tripType = 2;
            }

            SensorsTracker.instance.putEventParam("B_DriverActiveStartService", "order_id", orderDetail.orderUuid)
                    .putParam("type_time", orderDetail.typeTime)
                    .putParam("triptype", tripType)
                    .putParam("consuming", (System.currentTimeMillis() - orderDetail.driReceiveTime) / 1000L)
                    .flushCurrentEvent();
        }

        // This event is independent of the pickup check and fires in any state for expand-radius
        // orders.
        if (OrderTagUtils.isExpandRadiusOrder(orderDetail.dispatchTag)) {
            SensorsTracker.instance.trackEvent("B_grabExpandRadiusOrder");
        }
    }

    public final void notifyRelayOrder() {
        Scene scene = sceneManager.getScene();
        // The relay order is shown only while the current scene is a OrderTransportScene. It stays stored
        // either way.
        if (relayOrder != null && scene instanceof OrderTransportScene) {
            ((OrderTransportScene) scene).showRelayOrder(relayOrder);
        }
    }

    /**
     * Clears the relay display only in a transport scene. The relayOrder field stays set.
     */
    public final void notifyRelayCanceled() {
        Scene scene = sceneManager.getScene();
        if (scene instanceof OrderTransportScene) {
            ((OrderTransportScene) scene).clearRelay();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled screens change nothing. Code 262, from map
        // selection, resumes the flow. Code 278, from the cancel reason screen, submits the cancel
        // with its type, photos, description and title.
        if (resultCode == -1) {
            if (requestCode == 262) {
                orderFlow.onResume();
            } else if (requestCode == 278 && data != null) {
                // A result without the cancel type extra submits type 0.
                int cancelType = data.getIntExtra("selectCancelEntity", 0);
                CommonRouteServicePresenter orderRoutePresenter = presenter;
                orderRoutePresenter.submitRouteInfo(orderDetail.orderUuid, cancelType, orderDetail.getMapType(), data.getStringArrayListExtra("photoUuids"), data.getStringExtra("describe"), data.getStringExtra("title"));
            }
        }
    }

    @Override
    public void onSceneEvent(int actionType, Object args) {
        LogExtKt.log(TAG, "reportAction  reportId:" + actionType);
        switch (actionType) {
            case 17:
                if (args instanceof RouteInfoReq) {
                    RouteInfoReq routeInfoReq = (RouteInfoReq) args;
                    presenter.reportRouteInfo(routeInfoReq);
                }
                break;
            case 15:
                presenter.showOrderTip(orderDetail.orderUuid);
                break;
            case 12:
                RelayOrderEntity relay = relayOrder;
                // With no relay order nothing happens. A cancellable relay order opens a dialog
                // offering cancel or call; otherwise the relay passenger is called at once.
                if (relay != null && relay.cancelEnable) {
                    CancelRelayOrderFragment cancelRelayOrderFragment = CancelRelayOrderFragment.newInstance(relay);
                    cancelRelayOrderFragment.setListener(new CancelRelayOrderFragment.OrderActionListener() {
                        @Override
                        public void onAccept(RelayOrderEntity orderSimpleEntity) {
                            // The accept button cancels the relay route by sending progress 6 for
                            // its routePlanId and map type.
                            presenter.updateRouteProgress(orderSimpleEntity.routePlanId, orderSimpleEntity.getMapType(), 6);
                            cancelRelayOrderFragment.dismiss();

                            TrackingReporter.report("TRIP_ACTION", "点击取消接力单", orderSimpleEntity.routePlanId);
                            SensorsTracker.instance.putEventParam("B_109900200200302", "order_id", orderSimpleEntity.routePlanId)
                                    .putParam("mapType", String.valueOf(orderSimpleEntity.getMapType()))
                                    .putParam("ext0", "0")
                                    .flushCurrentEvent();
                        }

                        @Override
                        public void onReject(RelayOrderEntity orderSimpleEntity) {
                            // The reject button calls the relay passenger, passing true when
                            // typeSelf is 2.
                            getBubbleHelper(RouteServiceFragment.this).callRelayPassenger(orderSimpleEntity.routePlanId, orderSimpleEntity.typeSelf == 2);
                            cancelRelayOrderFragment.dismiss();

                            TrackingReporter.report("TRIP_ACTION", "点击联系接力单乘客", orderSimpleEntity.routePlanId);
                            SensorsTracker.instance.trackButtonClick("接力单电话");
                        }
                    });

                    cancelRelayOrderFragment.show(getChildFragmentManager(), "CancelRelayOrderDialogFragment");
                    SensorsTracker.instance.putEventParam("B_109900200200401", "order_id", relayOrder.routePlanId)
                            .putParam("mapType", String.valueOf(relayOrder.getMapType()))
                            .flushCurrentEvent();
                } else if (relay != null) {
                    bubbleHelper.callRelayPassenger(relay.routePlanId, relay.typeSelf == 2);

                    TrackingReporter.report("TRIP_ACTION", "点击联系接力单乘客", relayOrder.routePlanId);
                    SensorsTracker.instance.trackButtonClick("接力单电话");
                }
                break;
            case 11:
                orderFlow.onWaitingPassenger();
                break;
            default:
                break;
        }
    }

    /**
     * Analytics hooks for the relay dialog's countdown end and its confirm button.
     */
    public static void onRelayCountdownConfirm() {
        SensorsTracker.instance.trackButtonClick("接力单知道了倒计时结束");
    }

    public static void onKnowClick() {
        SensorsTracker.instance.trackButtonClick("知道了");
    }

    /**
     * The daily money view is added only while the scene is a transport scene.
     */
    public void onSceneResume() {
        Scene scene = sceneManager.getScene();
        if (scene != null && scene instanceof OrderTransportScene) {
            ((OrderTransportScene) scene).addDailyMoneyView();
        }
    }

    /**
     * Only error code 10026 shows the reassign dialog, and only if AppManager has a current
     * activity. Other codes show nothing here.
     */
    public void showErrorDialog(int errorCode, String errorMsg) {
        if (errorCode == 10026 && AppManager.getInstance().currentActivity() != null) {
            new OrderCallHelper(AppManager.getInstance().currentActivity(), orderDetail.orderUuid).showReassignDialog();
        }
    }

    @Override
    public void showCancelTip(String message) {
        LogExtKt.log(TAG, "-> showCancelOrderFailed : 取消订单失败");
        new DialogBuilder.Builder(getContext())
                .setTitle(getString(R.string.cancel_failed))
                .setContent(message)
                .setLeftText(getString(R.string.dialog_get_it))
                .setIcon(R.drawable.ic_route_order_failed)
                .show();
    }

    /**
     * Opens the empty-run fare page, then goHomePage finishes this activity.
     */
    private void goEmptyRunFare() {
        ARouter.getInstance().build("/web/common")
                .withString("common_key_url", userRepository.getEmptyRunFareUrl())
                .navigation();
        goHomePage();
    }

    private void onCancelSuccessOk(OrderCancelEvent event) {
        onCancelConfirmed(event);
    }

    private void onCancelSuccessCancel(OrderCancelEvent event) {
        onCancelConfirmed(event);
    }

    /**
     * An empty-run fare cancel shows the fare dialog, and every button of that dialog ends in
     * goHomePage. Any other cancel, or a null event, goes home at once.
     */
    public final void onCancelConfirmed(OrderCancelEvent event) {
        if (event != null && event.isEmptyRunFare()) {
            showEmptyRunFareDialog();
        } else {
            goHomePage();
        }
    }

    /**
     * 空驶免费方案唤起弹框
     */
    public final void showEmptyRunFareDialog() {
        new DialogBuilder.Builder(getContext())
                .setButtonMode(3)
                .setTitle(getString(R.string.empty_run_fare_dialog_title))
                .setContent(getString(R.string.empty_run_fare_dialog_content))
                .setLeftText(getString(R.string.empty_run_fare_dialog_left_text))
                .setLeftBackground(R.drawable.shape_route_bottom_radius_left_reverse)
                .setRightText(getString(R.string.dialog_get_it))
                .setRightBackground(R.drawable.shape_route_bottom_radius_right_reverse)
                .setCancelable(true)
                .setOnLeftClick(this::goEmptyRunFare)
                .setOnRightClick(this::goHomeFromEmptyRunDialog)
                .setOnCloseClick(this::goHomeFromEmptyRunCancel)
                .show();
    }

    /**
     * Safe to reach from several dialog callbacks. Clearing dialogFragment means a second call has
     * nothing left to dismiss. The order setting is switched off if it was on, WorkEvent 1001 is
     * posted, and paused audio resumes before the activity finishes.
     */
    public final void goHomePage() {
        Fragment currentDialog = dialogFragment;
        if (currentDialog != null && currentDialog.isAdded()) {
            dialogFragment.dismissAllowingStateLoss();
        }
        dialogFragment = null;

        if (userRepository.isOrderSettingEnabled()) {
            userRepository.toggleOrderSetting(false);
        }

        EventBus.getDefault().post(new WorkEvent(1001));
        ARouter.getInstance().navigation(IAudioRouteService.class).resume();

        AppManager.getInstance().finish2(getActivity());
        LogExtKt.log(TAG, "goHomePage : 回到首页");
    }

    @Override
    public void showRelayOrder(RelayOrderEntity relayOrder, boolean dialogAble) {

        this.relayOrder = relayOrder;
        notifyRelayOrder();

        if (dialogAble) {
            LogExtKt.log(TAG, "显示接力单弹框");
            PushOrderDialog.newInstance(15, relayOrder.actualShowName, relayOrder.originAddress)
                    .setFinishListener(() -> onRelayCountdownConfirm())
                    .setConfirmListener(() -> onKnowClick())
                    .show(getActivity().getSupportFragmentManager(), "PushOrderDialog");
            SensorsTracker.instance.trackContentExposure("接力单弹窗");
        }
    }

    @Override
    public void onCancelOrder(@Nullable String orderId, String errorMsg) {
        presenter.updateRouteProgress(orderId, orderDetail.getMapType(), -1);
    }

    /**
     * Non-elder orders ignore the value and leave oneKeyCall null. The slider follows the value
     * only at subStatus 220, but the value is stored either way for showEnterServiceState.
     */
    private void onOneKeyCallChanged(OneKeyCallEntity s) {
        if (!orderDetail.isElderOrder()) {
            return;
        }

        oneKeyCall = s;
        if (orderDetail.subStatus == 220) {
            updateElderOrderState(s);
        }

    }

    /**
     * Advance payment status 1 shows state 9 with the slider disabled, and status 2 shows state 8,
     * the map-selection path. Null or any other status shows state 3.
     */
    public final void updateElderOrderState(OneKeyCallEntity oneKeyCallEntity) {
        if (oneKeyCallEntity != null && oneKeyCallEntity.getAdvancePaymentStatus() == 1) {
            slideView.setPenddingState(9);
            slideView.setEnabled(false);
        } else if (oneKeyCallEntity != null && oneKeyCallEntity.getAdvancePaymentStatus() == 2) {
            slideView.setPenddingState(8);
            slideView.setEnabled(true);
        } else {
            slideView.setPenddingState(3);
            slideView.setEnabled(true);

            // In the state 3 branch, a destination whose longitude or latitude is exactly 0.0 also
            // calls onOrderCancelled with the order uuid.
            if (orderDetail.getDestLng() == 0.0 || orderDetail.getDestLat() == 0.0) {
                presenter.onOrderCancelled(orderDetail.orderUuid);
            }
        }
    }

    /**
     * socket 推送接受到订单详情信息的全局处理
     */
    public final void onOrderDetailPush(OrderDetailPushEntity rqc) {
        if (rqc != null) {
            orderDetail.changeRouteDest(rqc, false);
        }

        // 重新初始化sync
        DriverSyncManager.INSTANCE.initNormalSync(getContext(), orderDetail, mapView);
        orderFlow.onResume();
    }

    /**
     * The Boolean is ignored; every update refreshes the shown passenger name.
     */
    private void onPassengerInfoUpdated(Boolean updated) {
        expressRouteView.refreshPassengerName();
    }

    /**
     * Always speaks the push's report text and shows its content once an activity exists. A push
     * for the relay order only finishes the route. Any other order triggers onOrderCancelled and a
     * route info refresh after 2000 ms, then analytics with ext0 "1" for an origin change and "2"
     * otherwise.
     */
    public final void dealPushOrderModify(SocketData socketData, boolean isModifyOrigin) {
        if (getActivity() == null) {
            return;
        }

        // 播报改线语音
        T3TTSManager.INSTANCE.speakCommonVoice(socketData.report, 6.5F);

        DialogBuilder.Builder builder = new DialogBuilder.Builder(getActivity());
        builder.setContent(socketData.content).setLeftText(getString(R.string.dialog_confirm)).setButtonMode(3).show();

        boolean isRelayOrder = relayOrder != null && TextUtils.equals(relayOrder.routePlanId, socketData.orderUuid);
        Logger.info(TAG, "dealPushOrderModifyRoute, isRelayOrder : " + isRelayOrder + ", isModifyOrigin : " + isModifyOrigin);
        if (isRelayOrder) {
            presenter.finishRoute();
        } else {
            presenter.onOrderCancelled(orderDetail.orderUuid);
            MainThreadHandler.INSTANCE.postDelayed(() -> refreshRouteInfo(), 2000L);

            // 司机导航改线后弹窗
            SensorsTracker.instance.putEventParam("B_ModifyOrderRoute", "order_id", orderDetail.orderUuid)
                    .putParam("type_time", String.valueOf(orderDetail.typeTime))
                    .putParam("order_source", String.valueOf(orderDetail.source))
                    .putParam("mapType", String.valueOf(orderDetail.getMapType()))
                    .putParam("ext0", isModifyOrigin ? "1" : "2")
                    .flushCurrentEvent();
        }
    }

    /****************************************************************************************
     *                                     滑动按钮状态                                       *
     ****************************************************************************************/

    public final void showDefaultState() {
        slideView.setPenddingState(2);

        expressRouteView.setContentVisibility(View.VISIBLE);
        expressRouteView.resetContentExpanded();
        expressRouteView.triggerHideCountdown(true, false);
        expressRouteView.updateViewForPickUp(orderDetail, userRepository);
    }

    public final void showEnterServiceState() {
        // Enterprise reserve orders show state 3 disabled until checkCanTransport answers through
        // updateCountdown. Elder orders take their state from oneKeyCall, which may still be null
        // and then falls back to state 3. Every other order shows state 3 enabled.
        if (orderDetail.isEnterpriseReserveOrder()) {
            slideView.setPenddingState(3);
            slideView.setEnabled(false);

            getPresenter().checkCanTransport(orderDetail.orderUuid, this::updateCountdown);

        } else if (orderDetail.isElderOrder()) {
            updateElderOrderState(oneKeyCall);
        } else {
            slideView.setPenddingState(3);
        }

        expressRouteView.setContentVisibility(View.VISIBLE);
        expressRouteView.resetContentExpanded();
        expressRouteView.triggerHideCountdown(true, false);
        expressRouteView.updateViewForPickUp(orderDetail, userRepository);

        // Cashier orders also get a tip dialog on the current activity.
        if (orderDetail.isCashierOrder()) {
            new CashierTipDialog.Builder(AppManager.getInstance().currentActivity()).show();
        }
    }

    /**
     * directStart true sets state 4, the arrive-destination check. False sets state 5, the fare
     * confirmation. Enter status 3 passes true while pass points are still unvisited.
     */
    public final void showRunningState(boolean directStart) {
        expressRouteView.setContentVisibility(View.VISIBLE);
        expressRouteView.resetContentExpanded();
        expressRouteView.triggerHideCountdown(true, true);
        expressRouteView.updateViewForRouteEnd(orderDetail, userRepository);
        slideView.setPenddingState(directStart ? 4 : 5);
    }

    /**
     * Only true does anything. Exit status 6 passes false and the view stays as it was.
     */
    public final void updateEnterState(boolean entered) {
        if (entered) {
            slideView.setPenddingState(1);
            expressRouteView.setContentVisibility(View.VISIBLE);
            expressRouteView.updateViewForPendingService(orderDetail, userRepository);
            expressRouteView.triggerHideCountdown(true, false);
        }
    }

    /**
     * 语音提示
     */
    public final String getTtsVoiceCode() {
        if (sceneManager.getSceneType() == SceneManager.MapSceneType.TRANSPORT) {
            return TTSVoiceCode.TRIP_ING.getCode();
        } else if (sceneManager.getSceneType() == SceneManager.MapSceneType.PICK_UP) {
            return TTSVoiceCode.TRIP_START.getCode();
        }
        return "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSecurityEvent(SecurityEvent event) {
        if (event.type == 7200) {
            SecurityEvent.OrderSecurityEntity entity = SecurityEvent.OrderSecurityEntity.parse(event);
            if (entity == null) {
                LogExtKt.log(TAG, "行程安全事件异常");
                return;
            }

            securityDrawerView.showSecurityRemind(entity, (Integer status) -> onSecurityDialogResult(entity, status));
            SensorsTracker.instance.putEventParam("B_DriverPlatformContentExposure", "content_name", entity.secType)
                    .putParam("order_id", orderDetail.orderUuid)
                    .flushCurrentEvent();
        }
    }

    /**
     * Only status 1 sends the security report. Every other status does nothing.
     */
    private void onSecurityDialogResult(SecurityEvent.OrderSecurityEntity entity, Integer integer) {
        if (integer.intValue() == 1) {
            presenter.reportSecureInfo(orderDetail.orderUuid, entity.secType);
        }
    }

    /**
     * PickUpScene reports kind 1 with remaining time and distance. OrderWaitScene reports kind 2
     * with distance to start and a value of 0. Any other scene sends no report.
     */
    public final void reportCancelOrder(int cancelType) {
        int sceneValue;
        int distanceValue;
        int sceneKind;
        if (sceneManager.getScene() instanceof PickUpScene) {
            sceneValue = ((PickUpScene) sceneManager.getScene()).getRemainingTime();
            distanceValue = ((PickUpScene) sceneManager.getScene()).getRemainingDistance();
            sceneKind = 1;
        } else {
            if (!(sceneManager.getScene() instanceof OrderWaitScene)) {
                return;
            }
            distanceValue = ((OrderWaitScene) sceneManager.getScene()).getDistanceToStart();
            sceneKind = 2;
            sceneValue = 0;
        }
        Location location = CommonDataCenter.INSTANCE.getLocation();
        SensorsTracker.instance.putEventParam("B_ReportCancelOrder", "ext0", String.valueOf(cancelType))
                .putParam("ext1", String.valueOf(location.getLongitude()))
                .putParam("ext2", String.valueOf(location.getLatitude()))
                .putParam("ext3", orderDetail.orderUuid)
                .putParam("ext4", String.valueOf(sceneKind))
                .putParam("ext5", String.valueOf(distanceValue))
                .putParam("ext6", String.valueOf(sceneValue))
                .flushCurrentEvent();
    }

    @Override
    public void onReceiveEvent(@NotNull Event event) {
        if (event instanceof EnterStatusEvent) {
            StatusEvent enterEvent = (EnterStatusEvent) event;
            LogExtKt.log(TAG, enterEvent.getData().toString());
            LogExtKt.log(TAG, "receive enter event " + enterEvent.getStatus());
            switch (enterEvent.getStatus()) {
                // Enter 1 starts pickup with the default state. Enter 2 starts waiting and watches
                // the passenger phone. Enter 3 finishes the route and starts transport. Enter 5
                // starts roaming with state 5. Enter 6 starts preview with state 1.
                case 1:
                    sceneManager.startPickUp(getContext(), orderDetail, this);
                    showDefaultState();
                    break;
                case 2:
                    sceneManager.startWait(getContext(), orderDetail);
                    showEnterServiceState();
                    orderPushHelper.observePassengerPhone(orderDetail, this::onPassengerInfoUpdated);
                    break;
                case 3:
                    presenter.finishRoute();
                    sceneManager.startTransport(getContext(), orderDetail, this);
                    showRunningState(!orderDetail.allPassPointsArrived());
                    presenter.checkOrderingActivityEnter();
                    break;
                case 5:
                    sceneManager.startRoaming(getContext(), orderDetail);
                    showRunningState(false);
                    break;
                case 6:
                    sceneManager.startPreview(getContext(), orderDetail);
                    updateEnterState(true);
                    break;
                default:
                    break;
            }
        } else if (event instanceof ExitStatusEvent) {
            StatusEvent exitEvent = (ExitStatusEvent) event;
            LogExtKt.log(TAG, "receive exit event " + exitEvent.getStatus());
            // Leaving pickup or waiting sends a GIS point of type 1 or 2, and leaving pickup also
            // turns off the over-speed light.
            switch (exitEvent.getStatus()) {
                case 1:
                    reportGisPoint(1);
                    overSpeedNotice.update(overSpeedLight, false, false);
                    break;
                case 2:
                    reportGisPoint(2);
                    break;
                case 6:
                    updateEnterState(false);
                    break;
                default:
                    break;
            }
        } else if (event instanceof PassPointEvent) {
            PassPointEvent passPointEvent = (PassPointEvent) event;
            LogExtKt.log(TAG, "receive passpoint event ");
            Scene scene = sceneManager.getScene();
            if (scene instanceof OrderTransportScene) {
                ((OrderTransportScene) scene).markPassedPoint(passPointEvent.getPassPoint());
            }
            // State 4 while more pass points remain and state 5 after the last one. The point is
            // marked on the map only in a transport scene.
            slideView.setPenddingState(passPointEvent.hasMorePassPoints() ? 4 : 5);

            expressRouteView.onPassPointReached(orderDetail);
        } else if (event instanceof TripCompleteEvent) {
            LogExtKt.log(TAG, "receive complete event ");
            reportGisPoint(3);

            // Member type falls back to "0" when none is stored. Together with thirdFrom and
            // routeTimeSubtype it forms the tags for the trip-end voice.
            String memberType = SharedPrefsHelper.getInstance().getString("passenger_member_type", "0");
            Map<String, String> map = new HashMap<>();
            map.put("thirdFrom", String.valueOf(orderDetail.thirdFrom));
            map.put("routeTimeSubtype", String.valueOf(orderDetail.routeTimeSubtype));
            map.put("memberType", memberType);

            T3TTSManager.INSTANCE.speakCodeWithTags(TTSVoiceCode.TRIP_END.getCode(), null, map);

            DriverSyncManager.INSTANCE.setCompleteStatus(orderDetail);
            if (getActivity() != null) {
                // The host is cast without an instanceof check, so it must be an
                // OrderRouteActivity when a trip completes.
                OrderRouteActivity activity = (OrderRouteActivity) getActivity();
                activity.onArriveSuccess(orderDetail.orderUuid, orderDetail.typeTime);
            }
        } else if (event instanceof OrderGrabEvent) {
            LogExtKt.log(TAG, "receive order grab event!");
            OrderGrabEvent grabEvent = (OrderGrabEvent) event;
            // Only a type 2 grab of a different order turns navigation on through the presenter.
            if (grabEvent.getGrabType() == 2
                    && !TextUtils.equals(orderDetail.orderUuid, grabEvent.getOrder().getOrderUuid())) {
                presenter.setNaviEnabled(true);
            }
        } else if (event instanceof OrderCancelEvent) {
            LogExtKt.log(TAG, "receive order cancel event!");
            OrderCancelEvent cancelEvent = (OrderCancelEvent) event;
            if (TextUtils.equals(orderDetail.orderUuid, cancelEvent.getOrderUuid())) { // 订单取消
                // For the main order, the flow, sync, scenes and both bus subscriptions are
                // released first, so no later event reaches this fragment. Reserved orders, with
                // typeTime 2, also get a report entity.
                orderFlow.handleCancel(orderDetail.orderUuid);
                reportCancelOrder(cancelEvent.isCancelledByDriver() ? 2 : 1);
                DriverSyncManager.INSTANCE.destroyByOrderId(orderDetail.orderUuid);
                releaseResources();
                if (orderDetail.typeTime == 2) {
                    presenter.showReportOrder(new ReportOrderEntity(2, 9));
                }
                // If the context is gone or finishing, the fragment goes home without any dialog.
                if (getContext() != null && !ContextUtils.isFinishing(getContext())) {
                    Fragment currentDialog = dialogFragment;
                    if (currentDialog != null && currentDialog.isAdded()) {
                        dialogFragment.dismissAllowingStateLoss();
                    }

                    if (cancelEvent.isCancelledByDriver()) {
                        LogExtKt.log(TAG, "显示司机取消弹窗");
                        // The driver-cancel dialog is not stored in dialogFragment. Both its
                        // buttons go through onCancelConfirmed, and its sub line is empty unless a
                        // judge tip is shown.
                        DialogBuilder.Builder builder = new DialogBuilder.Builder(getContext())
                                .setTitle(getString(R.string.cancel_success))
                                .setContent(cancelEvent.getMessage())
                                .setLeftText(getString(R.string.sure));

                        String message = cancelEvent.showJudgeTip()
                                ? "ExampleCo会根据订单信息和报备内容进行最终判责"
                                : "";

                        builder.setSubContent(message)
                                .setIcon(R.drawable.ic_route_order_success)
                                .setOnLeftClick(() -> onCancelSuccessOk(cancelEvent))
                                .setOnCloseClick(() -> onCancelSuccessCancel(cancelEvent))
                                .show();
                    } else {
                        LogExtKt.log(TAG, "显示乘客取消弹窗");
                        // The passenger-cancel dialog is stored in dialogFragment, so
                        // onOrderUpdated does not finish the activity underneath it. Both buttons
                        // go home.
                        dialogFragment = new DialogBuilder.Builder(getContext())
                                .setButtonMode(3)
                                .setContent("师傅您好，乘客已取消订单")
                                .setLeftText(getString(R.string.sure))
                                .setOnLeftClick(this::goHomePage)
                                .setOnCloseClick(this::goHomePage)
                                .show();
                    }

                } else {
                    goHomePage();
                }

            } else if (relayOrder != null && TextUtils.equals(relayOrder.routePlanId, cancelEvent.getOrderUuid())) { // 接力单取消
                // A cancel matching the relay routePlanId removes the relay from sync, shows a
                // notice and clears the relay from a transport scene.
                DriverSyncManager.INSTANCE.removeRelayOrder(orderDetail);
                new DialogBuilder.Builder(getContext())
                        .setButtonMode(3)
                        .setContent("师傅您好，接力单已取消")
                        .setLeftText(getString(R.string.sure))
                        .show();
                notifyRelayCanceled();
            }
        } else if (event instanceof RelayOrderCancelEvent) {
            Logger.info(TAG, "receive relay order cancel event!");
            // Handled like the relay branch above, but without any uuid check.
            DriverSyncManager.INSTANCE.removeRelayOrder(orderDetail);
            new DialogBuilder.Builder(getContext())
                    .setButtonMode(3)
                    .setContent("师傅您好，接力单已取消")
                    .setLeftText(getString(R.string.sure))
                    .show();
            notifyRelayCanceled();
        } else if (event instanceof PassengerTelModifyEvent) {
            LogExtKt.log(TAG, "receive passenger modify tel event!");
            PassengerTelModifyEvent modifyTelEvent = (PassengerTelModifyEvent) event;
            String newPhone = modifyTelEvent.getMobile();
            // The new mobile is written into the order in place before the name view refreshes.
            orderDetail.updatePassengerMobile(newPhone);
            expressRouteView.refreshPassengerName();

        } else if (event instanceof RedPaperEvent) {
            RedPaperEvent redPaperEvent = (RedPaperEvent) event;
            String orderId = redPaperEvent.getOrderUuid();
            int redPaperStatus = redPaperEvent.getStatus();
            // Only status 3 for this order, with an activity present, finishes the activity. Every
            // other status, including 3 for another order, goes to the route panel.
            if (redPaperStatus == 3
                    && orderDetail.orderUuid.equals(orderId)
                    && getActivity() != null) {

                getActivity().finish();
            } else {
                expressRouteView.onReassignStatusChanged(orderId, redPaperStatus);
            }
        }
    }

    public final void onPushIgnored(SocketData socketData) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveOrderDetailPush(OrderEvent event) {
        LogExtKt.log(TAG, "ReceiveOrderDetailPush:收到socket 推送 : " + GsonUtils.toJsonString(event));
        SocketData socketData = (SocketData) event.obj1;
        switch (event.type) {
            case -2008:
                dealPushOrderModify(socketData, false);
                TripReporter.reportOrderModified(socketData.opCode, (String) event.obj2, socketData.orderUuid);
                break;
            case 2011:
                dealPushOrderModify(socketData, true);
                break;
            case 8210:
                // Type 1 speaks the fence audio and type 2 goes to onPushIgnored. With no break,
                // every 8210 push also goes on to the 7300 parsing below.
                if (socketData.type == 1) {
                    onNodeAudioPush(socketData);
                } else if (socketData.type == 2) {
                    onPushIgnored(socketData);
                }
                // falls through
            case 7300:
                // 行程消息通知
                TripPushMsgItem tripPushMessage = GsonUtils.fromJson(socketData.content, TripPushMsgItem.class);
                // Content that does not parse into a trip message adds nothing.
                if (tripPushMessage != null) {
                    List<TripPushMsgItem> messageList = new ArrayList<>();
                    messageList.add(tripPushMessage);
                    expressRouteView.addTripPushMsgs(messageList, false);
                }
                break;
            case 9001:
                onOrderDetailPush(null);
                break;
            case 2008:
                dealPushOrderModify(socketData, false);
                TripReporter.reportOrderModified(socketData.opCode, (String) event.obj2, socketData.orderUuid);
                break;
            case 2009:
                // 更新订单详情
                onOrderDetailPush(socketData.order);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkEvent event) {
        // Only network event type 3 asks the socket server for offline messages.
        if (event.type == 3) {
            DriverSocketServer.getInstance().requestOfflineMessages();
        }
    }

    @NotNull
    @Override
    public Class<? extends Event>[] getSubscribedEvents() {
        return new Class[]{
                EnterStatusEvent.class,
                ExitStatusEvent.class,
                PassPointEvent.class,
                TripCompleteEvent.class,
                OrderGrabEvent.class,
                OrderCancelEvent.class,
                RelayOrderCancelEvent.class,
                RedPaperEvent.class,
                PassengerTelModifyEvent.class
        };
    }

    /**
     * Types 1, 2 and 3 each map to a fixed spm string; any other type sends nothing. Exit 1 sends
     * type 1, exit 2 sends type 2 and trip completion sends type 3, each with the current
     * longitude, latitude, speed and bearing.
     */
    public final void reportGisPoint(int type) {
        String typeGisSpm = null;
        if (type == 1) {
            typeGisSpm = "1099.001.005.003";
        } else if (type == 2) {
            typeGisSpm = "1099.002.005.001";
        } else if (type == 3) {
            typeGisSpm = "1099.003.007.003";
        }
        if (typeGisSpm != null) {
            Location location = CommonDataCenter.INSTANCE.getLocation();
            SensorsTracker.instance.putEventParam("Report_GisPoi", "type_gis_spm", typeGisSpm)
                    .putParam("ext0", "" + location.getLongitude())
                    .putParam("ext1", "" + location.getLatitude())
                    .putParam("ext2", orderDetail.orderUuid)
                    .putParam("ext3", "" + location.getSpeed())
                    .putParam("ext4", "" + location.getBearing())
                    .putParam("mapType", String.valueOf(orderDetail.getMapType()))
                    .flushCurrentEvent();
        }
    }
}
