/*
 * Drives the pickup phase of an order on the navigation map. On entry it finds the overview view,
 * reads the remind distance from user config, subscribes to location events, places the origin
 * marker (and a destination marker when a config rule allows), registers navigation and
 * route-calculation listeners, and requests a type-1 route. The route listener forwards type-1
 * results to the scene callback, starts trip speech once and sends analytics. The navi listener
 * keeps the remaining distance and time and fires one-shot actions at 50, 100 and the configured
 * remind distance. onExit undoes the markers, listeners and event subscription, so it relies on
 * onEnter having found the views and map first.
 */
package com.briletia.car.driver.order.route.scene;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import app.storage.CollectionUtils;
import app.storage.ImageLoader;
import app.storage.SharedPrefsHelper;

import analytics.SensorsTracker;

import cl.ServiceLocator;

import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.mapbiz.DriverSyncManager;
import com.briletia.car.driver.order.entity.RouteInfoReq;
import com.briletia.car.driver.gallenex.R;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.car.driver.ttslib.data.TTSVoiceCode;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.navi.NaviListener;
import com.briletia.driver.map.navi.NaviManager;
import com.briletia.driver.map.navi.NaviView;
import com.briletia.driver.map.navi.RouteCalcListener;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.t3_tracking_report.TrackingReporter;

import order.scene.BaseScene;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import orderlog.OrderNaviLogger;

import navimodel.CalcRouteResult;
import navimodel.NaviInfo;
import navimodel.NaviLocation;
import route.RoutePath;
import navidata.RouteStep;

import event.Event;
import event.EventBus;
import event.EventSubscriber;
import event.LocationEvent;

import app.map.overlay.MapDelegate;
import app.map.overlay.MapMarker;

import geo.CoordinateUtils;

/**
 * @desc 接乘状态区域
 */
public class PickUpScene extends BaseScene implements EventSubscriber {

    private static final String TAG = "<ORDER>OrderPickupScene";

    /**
     * 上报提醒信息
     */
    private int remindDistance = 0;
    /**
     * Makes scene event 15 fire at most once per scene instance; with remindDistance left at 0 the
     * check never passes, so the reminder is off.
     */
    private boolean reminderSent = false;

    /**
     * 当前可视区域地图
     */
    private MapDelegate map;

    /**
     * Set in findViews; initRoute takes the map from it, and onNaviInfoUpdate takes the parking
     * view from it.
     */
    private NaviView naviOverviewView;
    private ImageView guideIcon;

    private MapMarker originMarker;
    private MapMarker destMarker;
    private MapMarker userLocationMarker;

    /**
     * 展示停车区
     */
    private boolean parkingShown;
    /**
     * 是否播放
     */
    private boolean ttsStarted;
    /**
     * 50米是否播放
     */
    private boolean fiftyMeterAlerted;
    /**
     * Set in initRoute just before the route request; every elapsed time in the reports and logs
     * is measured from this moment.
     */
    private long startTime = 0;
    /**
     * Gates onNaviInfoUpdate, so navigation updates that arrive before any successful calculation
     * are dropped.
     */
    private boolean routeCalculated = false;
    private final OrderDetailEntity orderDetail;
    private final SceneManager.SceneListener sceneCallback;
    /**
     * Last values copied from NaviInfo; both stay 0 until the first update after a route is
     * calculated.
     */
    private int remainingDistance, remainingTime;
    /**
     * Updated on each location callback; the pickup route event sends whatever speed was last seen
     * when the route result arrives.
     */
    private float speed;

    public PickUpScene(Context context, OrderDetailEntity orderDetail, SceneManager.SceneListener callback) {
        super(context);
        this.orderDetail = orderDetail;
        this.sceneCallback = callback;
    }

    private final RouteCalcListener routeListener = new RouteCalcListener() {
        @Override
        public void onCalculateSuccess(@NotNull CalcRouteResult result) {
            int calculatedType = result.getCalcType();
            RoutePath path = result.getPath();
            LogExtKt.log(TAG, "接乘算路类型：" + calculatedType);

            // Set before the type check, so a successful result of any calc type opens the
            // navi-info gate.
            routeCalculated = true;

            // Only type 1 notifies the callback and sends the reports; other types are just
            // logged.
            if (calculatedType == 1) {
                sceneCallback.onRouteEvent(1, path, String.valueOf(calculatedType));
                // ttsStarted keeps later type-1 recalculations from replaying the trip-start
                // speech in the same scene.
                if (!ttsStarted) {
                    // Falls back to "0" when nothing is stored; the value is passed to the speech
                    // tags as memberType.
                    String isComeFromAirport = SharedPrefsHelper.getInstance().getString("passenger_member_type", "0");
                    Map<String, String> extra = new HashMap<>();
                    extra.put("thirdFrom", String.valueOf(orderDetail.thirdFrom));
                    extra.put("routeTimeSubtype", String.valueOf(orderDetail.routeTimeSubtype));
                    extra.put("memberType", isComeFromAirport);
                    T3TTSManager.INSTANCE.speakCodeWithTags(TTSVoiceCode.TRIP_START.getCode(), null, extra);
                    ttsStarted = true;
                }
                LogExtKt.log("ReportLocationService", String.format("订单(%s) 当前点(%f, %f), 订单起点(%f, %f), 接乘算路距离:%d", orderDetail.orderUuid,
                        path.getPoints().get(0).getLatitude(), path.getPoints().get(0).getLongitude(),
                        orderDetail.getOriginLat(), orderDetail.getOriginLng(),
                        path.getDistance()));
                // 200 marks success here, while the failure path passes the engine error code; the
                // last argument is milliseconds since startTime.
                reportNaviCalcRoute(200, path.getDistance(), path.getDuration(), result.getCalcType(), System.currentTimeMillis() - startTime);
                OrderNaviLogger.logCalcRoute(orderDetail, result, System.currentTimeMillis() - startTime);

                List<T3LatLng> points = path.getPoints();
                if (CollectionUtils.isNotEmpty(points)) {
                    // The last path point is where the calculated route really ends, and its
                    // distance from the order origin is reported. For example, an offset of 12.7
                    // is sent as "12" because of the int cast. ext5 is "0" when the origin arrival
                    // is valid, otherwise "1".
                    T3LatLng truthPoint = points.get(points.size() - 1);
                    float offSetDistance = CoordinateUtils.calculateDistance(orderDetail.getOriginLng(), orderDetail.getOriginLat(), truthPoint.getLongitude(), truthPoint.getLatitude());
                    // 上报Report_GisPoi
                    SensorsTracker
                            .INSTANCE
                            .putEventParam(
                                    "Report_GisPoi",
                                    "type_gis_spm",
                                    "1099.001.005.002"
                            )
                            .putParam("ext0", String.valueOf(truthPoint.getLongitude()))
                            .putParam("ext1", String.valueOf(truthPoint.getLatitude()))
                            .putParam("ext2", orderDetail.orderUuid)
                            .putParam("ext3", String.valueOf((int) offSetDistance))
                            .putParam("ext4", orderDetail.originPoiId)
                            .putParam("ext5", orderDetail.isOriginArriveValid() ? "0" : "1")
                            .putParam("ext6", String.valueOf(path.getDistance()))
                            .putParam("ext7", String.valueOf(path.getDuration()))
                            .putParam("mapType", String.valueOf(orderDetail.mapType))
                            .flushCurrentEvent();
                }

                List<RouteStep> steps = path.getSteps();
                // Stays 0 unless the final route step has type 0, in which case that step's end
                // type is reported.
                int naviStepEndType = 0;
                if (CollectionUtils.isNotEmpty(steps)) {
                    RouteStep step = steps.get(steps.size() - 1);
                    if (step.getType() == 0) {
                        naviStepEndType = step.getEndType();
                    }
                }
                SensorsTracker.INSTANCE
                        .putEventParam("B_SCTXPickUpRoute", "ext0", orderDetail.orderUuid)
                        .putParam("ext1", String.valueOf(path.getDistance()))
                        .putParam("ext2", String.valueOf(path.getDuration()))
                        .putParam("ext3", String.valueOf(speed))
                        .putParam("ext4", String.valueOf(naviStepEndType))
                        .putParam("mapType", String.valueOf(orderDetail.mapType))
                        .putParam("order_source", String.valueOf(orderDetail.source))
                        .flushCurrentEvent();
            }
        }

        @Override
        public void onCalculateFailure(@NotNull CalcRouteResult result) {
            // Failures send -1 for distance, duration, calc type and elapsed time, so these rows
            // can be told apart from successful ones.
            reportNaviCalcRoute(result.getErrorCode(), -1, -1, -1, -1);
            OrderNaviLogger.logCalcRoute(orderDetail, result, -1);
        }
    };

    private final NaviListener naviListener = new NaviListener() {

        @Override
        public void onRouteChanged(int type, @NonNull RoutePath path) {
            super.onRouteChanged(type, path);
            // Type 3 (off-route recalculation) is also forwarded to the callback as route event 3,
            // and type 6 (switch to an alternative) is only logged. Every type, including unknown
            // ones, still ends in scene event 17 below.
            if (type == 3) {
                LogExtKt.log(TAG, "偏航重算");
                sceneCallback.onRouteEvent(3, path, null);
                long time = System.currentTimeMillis() - startTime;
                OrderNaviLogger.logRerouteYaw(orderDetail, path, time);
            } else if (type == 6) {
                LogExtKt.log(TAG, "切换备选");
                long time = System.currentTimeMillis() - startTime;
                OrderNaviLogger.logSwitchAlternative(orderDetail, path, time);
            } else {
                LogExtKt.log(TAG, "其他重算:" + type);
            }
            // Sends the new path to the scene listener as route info for this order, tagged with 1
            // and the change type.
            sceneCallback.onSceneEvent(17, RouteInfoReq.newPathRouteInfo(orderDetail.orderUuid, 1, type, path));
        }

        @Override
        public void onNaviInfoUpdate(@NonNull NaviInfo naviInfo) {
            // 首次算路完成前忽略
            if (!routeCalculated) {
                return;
            }

            OrderNaviLogger.logNaviInfo(orderDetail, naviInfo);
            remainingTime = naviInfo.getRemainTime();
            remainingDistance = naviInfo.getRemainDistance();
            // Each threshold uses its own flag, so each action happens once even if the remaining
            // distance later grows again.
            if (getRemainingDistance() <= 50 && !fiftyMeterAlerted) {
                fiftyMeterAlerted = true;
                T3TTSManager.INSTANCE.speakCode(TTSVoiceCode.TRIP_FIFTY_ORIGIN.getCode());
            }
            // For example, at a remaining 80 the parking view is shown only when limitStopFlag is
            // 1, and the guide image loads only if guide info exists; otherwise the view is set to
            // GONE.
            if (getRemainingDistance() <= 100 && !parkingShown) {
                parkingShown = true;

                naviOverviewView.getParkingView().setVisibility(orderDetail.limitStopFlag == 1 ? View.VISIBLE : View.GONE);
                if (orderDetail.limitStopFlag == 1) {
                    naviOverviewView.getParkingView().setPeakingTime(orderDetail.limitStopSecond);
                }

                if (orderDetail.pointGuideInfoResDto != null) {
                    guideIcon.setVisibility(View.VISIBLE);
                    ImageLoader.load(context, orderDetail.pointGuideInfoResDto.guideDriverUrl, guideIcon);
                }
            }
            // The comparison is strict. With remindDistance 500, a remaining 500 does not fire,
            // but 499 does.
            if (remindDistance > 0 && !reminderSent && getRemainingDistance() < remindDistance) {
                reminderSent = true;
                sceneCallback.onSceneEvent(15, null);
            }
        }

        @Override
        public void onLocationChanged(@NonNull NaviLocation naviLocation) {
            super.onLocationChanged(naviLocation);
            // Stores the speed for the analytics sent in routeListener.
            speed = naviLocation.getLocation().getSpeed();
            OrderNaviLogger.logLocation(orderDetail, naviLocation);
        }

        @Override
        public void onArriveDestination() {
            super.onArriveDestination();
            OrderNaviLogger.logArrive(orderDetail);
        }

    };

    /**
     * 配置初始化
     */
    private void initConfig() {
        // Leaves remindDistance at 0 when the repository or its config is missing; event
        // registration below happens either way.
        if (null != ServiceLocator.getInstance().getRepositories().getUserRepository()
                && null != ServiceLocator.getInstance().getRepositories().getUserRepository().getDriverCommonConfigInfo()) {
            remindDistance = ServiceLocator.getInstance().getRepositories().getUserRepository().getDriverCommonConfigInfo().pickUpRemindDistance;
        }
        // Subscribes to the event types from getSubscribedEvents; onExit unregisters.
        EventBus.INSTANCE.register(this);
    }

    /**
     * Needs findViews to have run, because it reads naviOverviewView for the map.
     */
    private void initRoute() {
        this.map = naviOverviewView.getMap();

        if (shouldShowDestination()) {
            destMarker = addMarker(new T3LatLng(orderDetail.getDestLat(), orderDetail.getDestLng()), R.drawable.ic_navigation_dest);
            TrackingReporter.record("TRIP_TRADE", "显示终点");
        }
        originMarker = addMarker(new T3LatLng(orderDetail.getOriginLat(), orderDetail.getOriginLng()), R.drawable.ic_navigation_origin);

        // Listeners are attached before the route request below so that its result reaches this
        // scene.
        NaviManager.INSTANCE.addNaviListener(naviListener);
        NaviManager.INSTANCE.addRouteCalcListener(routeListener);
        startTime = System.currentTimeMillis();
        DriverSyncManager.INSTANCE.setPickUpStatus(orderDetail);
        // 算路
        naviOverviewView.calculateRoute(1);
    }

    private void findViews() {
        naviOverviewView = rootView.findViewById(R.id.navi_overview_view);
        guideIcon = rootView.findViewById(R.id.iv_guid);
    }

    /**
     * Returns true only for rule values 1 or 3 for this order's typeModule; a missing config
     * leaves -1, so no destination marker.
     */
    private boolean shouldShowDestination() {
        UserRepository client = ServiceLocator.getInstance().getRepositories().getUserRepository();
        int showRule = -1;
        if (client.getDriverCommonConfigInfo() != null
                && client.getDriverCommonConfigInfo().configInfo != null
                && client.getDriverCommonConfigInfo().configInfo.showDestinationRule != null) {
            showRule = client.getDriverCommonConfigInfo().configInfo.showDestinationRule.getValue(orderDetail.typeModule);
        }

        return showRule == 1 || showRule == 3;
    }

    /**
     * Sends one analytics event. ext0 is the route distance, ext1 the route duration, ext3 the
     * calc type (named naviDuration here), ext4 the elapsed time, and ext2 is always "0".
     */
    private void reportNaviCalcRoute(int code, int calDistance, int calTime, int naviDuration, long duration) {
        // 上报算路
        SensorsTracker.INSTANCE
                .putEventParam(
                        "B_109900200000523",
                        "naviCalcRouteResultCode",
                        String.valueOf(code)
                )
                .putParam(
                        "mapType",
                        String.valueOf(orderDetail.mapType)
                )
                .putParam(
                        "order_id",
                        orderDetail.orderUuid
                )
                .putParam(
                        "order_source",
                        String.valueOf(orderDetail.source)
                )
                .putParam(
                        "ext0",
                        String.valueOf(calDistance)
                )
                .putParam(
                        "ext1",
                        String.valueOf(calTime)
                )
                .putParam(
                        "ext2",
                        "0"
                )
                .putParam(
                        "ext3",
                        String.valueOf(naviDuration)
                )
                .putParam(
                        "ext4",
                        String.valueOf(duration)
                ).flushCurrentEvent();
    }

    @NotNull
    @Override
    public Class<? extends Event>[] getSubscribedEvents() {
        // Only LocationEvent is listed, which is what the cast in onReceiveEvent relies on.
        return new Class[]{
                LocationEvent.class
        };
    }

    @Override
    public void onEnter(SceneManager sceneManager) {
        super.onEnter(sceneManager);
        TrackingReporter.recordOrder("TRIP_TRADE", "进入接乘状态", orderDetail.orderUuid);

        // findViews must come before initRoute, which dereferences the view and map it sets up.
        findViews();
        initConfig();
        initRoute();
    }

    @Override
    public void onExit(SceneManager sceneManager) {
        super.onExit(sceneManager);
        LogExtKt.log(TAG, "exit");
        // Markers and navigation listeners are removed before the event-bus unregister.
        clearMap();
        EventBus.INSTANCE.unregister(this);
    }

    @Override
    public void onReceiveEvent(@NotNull Event event) {
        // The cast relies on getSubscribedEvents listing only LocationEvent.
        LocationEvent locationEvent = (LocationEvent) event;
        T3LatLng curPos = locationEvent.getLatLng();

        // The first event creates a centered marker at z-index 3, above the origin and destination
        // markers at 2; later events only move it.
        if (userLocationMarker == null) {
            MapMarker.MarkerOptions2 options = new MapMarker.MarkerOptions2(curPos);
            options.anchorX(0.5f);
            options.anchorY(0.5f);
            options.position(curPos);
            options.zIndex(3);
            options.icon(BitmapFactory.decodeResource(context.getResources(), R.drawable.amap_sctx_userlocation));
            userLocationMarker = map.addMarker(options);
        } else {
            userLocationMarker.setPosition(curPos);
        }

        OrderNaviLogger.logUserLocation(orderDetail.orderUuid, locationEvent.getLatLng(), locationEvent.getLocation());
    }

    /**
     * Uses the default anchor and z-index 2, so the user location marker is drawn above these
     * markers.
     */
    private MapMarker addMarker(T3LatLng latLng, @DrawableRes int icon) {
        MapMarker.MarkerOptions2 options = new MapMarker.MarkerOptions2(latLng);
        options.position(latLng);
        options.zIndex(2);
        options.icon(BitmapFactory.decodeResource(context.getResources(), icon));
        return map.addMarker(options);
    }

    /**
     * Hides the guide icon, removes whichever markers were created, and detaches both listeners so
     * later navigation callbacks no longer reach this scene. The marker fields keep their
     * references.
     */
    private void clearMap() {
        guideIcon.setVisibility(View.GONE);
        if (userLocationMarker != null) {
            map.removeMarker(userLocationMarker);
        }
        if (destMarker != null) {
            map.removeMarker(destMarker);
        }
        if (originMarker != null) {
            map.removeMarker(originMarker);
        }

        NaviManager.INSTANCE.removeNaviListener(naviListener);
        NaviManager.INSTANCE.removeRouteCalcListener(routeListener);
    }

    /**
     * Returns the value stored by the latest navi update, or 0 before the first one.
     */
    public int getRemainingDistance() {
        return remainingDistance;
    }

    public int getRemainingTime() {
        return remainingTime;
    }
}
