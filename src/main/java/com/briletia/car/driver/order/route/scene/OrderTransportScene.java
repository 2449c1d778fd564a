/*
 * Runs the transport phase of an order on the navigation map, from entering the scene to leaving
 * it. onEnter binds the overview navigation view, then setupScene registers this scene's
 * navigation and route-calculation listeners on the shared NaviManager and draws the passing-point
 * and destination markers. Navigation updates feed the remaining distance into the arrival,
 * in-trip and hotel voice prompts, each guarded by a one-shot flag, and pass toll-fee and route
 * changes to the scene listener. Route-calculation results go to analytics and the order
 * navigation logger, timed from setupScene. onExit removes the overlays and unregisters both
 * listeners.
 */
package com.briletia.car.driver.order.route.scene;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import analytics.SensorsTracker;

import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.mapbiz.DriverSyncManager;
import com.briletia.car.driver.order.entity.RouteInfoReq;
import com.briletia.car.driver.order.widget.DailyMoneyView;
import com.briletia.car.driver.gallenex.R;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.car.driver.ttslib.data.SoundRule;
import com.briletia.car.driver.ttslib.data.TTSVoiceCode;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.navi.NaviListener;
import com.briletia.driver.map.navi.NaviManager;
import com.briletia.driver.map.navi.NaviView;
import com.briletia.driver.map.navi.RouteCalcListener;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.PassingPointsEntity;
import com.briletia.lib.data.entity.RelayOrderEntity;
import com.briletia.t3_tracking_report.TrackingReporter;

import geo.CoordinateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import navimodel.CalcRouteResult;
import navimodel.NaviInfo;
import navimodel.NaviLocation;
import route.RoutePath;
import navidata.RouteStep;

import org.jetbrains.annotations.NotNull;

import app.map.overlay.MapDelegate;
import app.map.overlay.MapMarker;
import app.map.overlay.MapPolyline;

import order.scene.BaseScene;

import orderlog.OrderNaviLogger;

import app.storage.CollectionUtils;
import app.storage.DensityUtils;
import app.storage.Logger;

import voice.SoundRuleProvider;

public class OrderTransportScene extends BaseScene {

    public static final String TAG = "<ORDER>OrderTransportScene";
    public final OrderDetailEntity order;
    /**
     * Assigned in setupScene from the overview view, so createMarker, clearRelay and the other
     * overlay methods need onEnter to have run first.
     */
    public MapDelegate map;
    public NaviView overviewView;
    /**
     * Also appended to passMarkers, so clearMapOverlays removes it together with the passing-point
     * markers.
     */
    public MapMarker destMarker;
    /**
     * Its getDestMile value is the arrival-prompt distance in checkArriveNotify; while it is null,
     * 100 is used.
     */
    public SoundRule arriveRule;
    public MapMarker relayMarker;
    /**
     * 到达播报是否已播报
     */
    public boolean arriveNotified = false;
    /**
     * 行驶中播报
     */
    public SoundRule ingRule;
    /**
     * Set once the in-trip prompt has played, and also by checkOrderVoice when a fresh route is
     * shorter than the configured order distance, which suppresses the prompt.
     */
    public boolean ingNotified = false;
    /**
     * 酒店单到达提示
     */
    public boolean hotelNotified = false;
    public MapPolyline relayPolyline;
    /**
     * Receives the numeric scene events and route events this scene raises.
     */
    public final SceneManager.SceneListener sceneController;
    /**
     * Passing-point markers in the order of order.passingPoint, followed by the destination
     * marker; markPassedPoint indexes into this list.
     */
    public List<MapMarker> passMarkers = new ArrayList<>();
    /**
     * 过路费序号
     */
    public int tollFeeIndex = -1;

    /**
     * Set only inside onArriveRuleReady, so it becomes true once a response has arrived, not when
     * the request is sent.
     */
    public boolean arriveRuleRequested = false;
    /**
     * Set before the trip-rule fetch starts, so at most one fetch is issued.
     */
    public boolean ingRuleRequested = false;

    /**
     * Epoch milliseconds taken in setupScene; the route reports subtract it to give the time
     * elapsed since the scene was set up.
     */
    public long startTime = 0;

    public OrderTransportScene(Context context, OrderDetailEntity orderDetail,
                               SceneManager.SceneListener controller) {
        super(context);
        this.order = orderDetail;
        this.sceneController = controller;
    }

    /**
     * Must run before setupScene, which reads the map from overviewView.
     */
    public final void initOverview() {
        overviewView = rootView.findViewById(R.id.navi_overview_view);
        overviewView.getParkingView().setVisibility(View.GONE);
    }

    // Returns false so the marker's default click handling still runs.
    private boolean onRelayMarkerClick(MapMarker mapMarker) {
        if (relayMarker != null) {
            sceneController.onSceneEvent(12, null);
        }

        return false;
    }

    /**
     * Until onArriveRuleReady has run, each call without a rule asks the provider again. The
     * threshold is the rule's dest distance truncated to int, or 100 when no rule is loaded; with
     * no rule, a call at 80 m speaks once and later calls stay silent. Cash-only orders get their
     * own variant of the prompt.
     */
    public final void checkArriveNotify(int awayMeters) {
        if (!arriveRuleRequested && arriveRule == null) {
            SoundRuleProvider.INSTANCE.fetchArriveRule(this::onArriveRuleReady);
        }

        int notifyDistance = arriveRule != null ? (int) arriveRule.getDestMile() : 100;

        if (!arriveNotified && awayMeters <= notifyDistance) {
            arriveNotified = true;
            if (order != null && order.onlyCash()) {
                T3TTSManager.INSTANCE.speakCode(TTSVoiceCode.TRIP_ARRIVE_ONLY_CASH.getCode());
            } else {
                T3TTSManager.INSTANCE.speakCode(TTSVoiceCode.TRIP_ARRIVE.getCode());
            }
        }
    }

    /**
     * A null result is replaced by a locally built default rule, so arriveRule is non-null
     * afterwards and checkArriveNotify stops fetching.
     */
    private void onArriveRuleReady(SoundRule rule) {
        arriveRuleRequested = true;
        if (rule != null) {
            arriveRule = rule;
        } else {
            arriveRule = new SoundRule(1, 100, "", 0, 0, 0, 0, 0, null, 0);
        }
    }

    /**
     * Same threshold logic as checkArriveNotify, but the request flag is set before fetching, so a
     * callback that never arrives does not cause repeated requests.
     */
    public final void checkIngNotify(int awayMeters) {
        if (!ingRuleRequested && ingRule == null) {
            ingRuleRequested = true;
            SoundRuleProvider.INSTANCE.fetchTripRule(this::onIngRuleReady);
        }

        int notifyDistance = ingRule != null ? (int) ingRule.getDestMile() : 100;

        if (!ingNotified && awayMeters <= notifyDistance) {
            ingNotified = true;
            T3TTSManager.INSTANCE.speakCode(TTSVoiceCode.TRIP_ING.getCode());
        }
    }

    private void onIngRuleReady(SoundRule rule) {
        if (rule != null) {
            ingRule = rule;
        } else {
            ingRule = new SoundRule(1, 100, "", 0, 0, 0, 0, 0, null, 0);
        }
    }

    public void addDailyMoneyView() {
        // The cast requires the speed-over view's parent to be a RelativeLayout; the new view is
        // placed below that view with a 12 dp top margin.
        RelativeLayout view = (RelativeLayout) rootView.findViewById(R.id.navi_speed_over_view).getParent();
        DailyMoneyView dailyMoneyView = new DailyMoneyView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R.id.navi_speed_over_view);
        params.topMargin = DensityUtils.dp2px(context, 12);
        dailyMoneyView.setId(R.id.id_daily_money_view);
        dailyMoneyView.setLayoutParams(params);
        view.addView(dailyMoneyView, params);
    }

    /**
     * Clears earlier relay overlays first, so at most one relay marker and polyline exist. The
     * marker appears at once, and the info window and route line are added when DriverSyncManager
     * calls showRelayInfo with a route.
     */
    public void showRelayOrder(RelayOrderEntity relayOrder) {
        clearRelay();
        addRelayMarker(relayOrder);
        DriverSyncManager.INSTANCE.setRelayOrder(order.getSCTXId(), relayOrder,
                this::showRelayInfo);

    }

    /**
     * The failure path passes -1 for distance, duration, calc type and cost time; a success passes
     * 200 as the result code.
     */
    public final void reportNaviCalcResult(int resultCode, int distance, int duration, int calcType, long costTime) {
        SensorsTracker.instance.putEventParam("B_109900200000523", "naviCalcRouteResultCode", String.valueOf(resultCode))
                .putParam("mapType", String.valueOf(order.mapType))
                .putParam("order_id", order.orderUuid)
                .putParam("order_source", String.valueOf(order.source))
                .putParam("ext0", String.valueOf(distance))
                .putParam("ext1", String.valueOf(duration))
                .putParam("ext2", "1")
                .putParam("ext3", String.valueOf(calcType))
                .putParam("ext4", String.valueOf(costTime))
                .flushCurrentEvent();
    }

    /**
     * Does nothing without an sctx session for the order. The first event records the route's last
     * point and its straight-line distance to the order destination, truncated to int. The second
     * records the traffic-light count, taken from the last step only when its type is 0, and sends
     * ext1 as "2" for calcType 1 and "1" otherwise.
     */
    public final void reportOnBoardRoute(RoutePath path, int calcType) {
        if (!DriverSyncManager.INSTANCE.hasSctxSession(order)) {
            return;
        }
        List<T3LatLng> mPoints = path.getPoints();
        if (CollectionUtils.isNotEmpty(mPoints)) {
            T3LatLng point = mPoints.get(mPoints.size() - 1);
            float distance = CoordinateUtils.calculateDistance(
                    order.getDestLng(), order.getDestLat(), point.getLongitude(), point.getLatitude());
            SensorsTracker.instance.putEventParam("Report_GisPoi", "type_gis_spm", "1099.003.007.002")
                    .putParam("ext0", point.getLongitude() + "")
                    .putParam("ext1", point.getLatitude() + "")
                    .putParam("ext2", order.orderUuid)
                    .putParam("ext3", String.valueOf((int) distance))
                    .putParam("ext4", order.destPoiId)
                    .putParam("ext5", order.isDestArriveValid() ? "0" : "1")
                    .putParam("mapType", String.valueOf(order.mapType))
                    .flushCurrentEvent();
        }
        List<RouteStep> routeStep = path.getSteps();
        int lightNum = 0;
        if (CollectionUtils.isNotEmpty(routeStep)) {
            RouteStep lastStep = routeStep.get(routeStep.size() - 1);
            if (lastStep.getType() == 0) {
                lightNum = lastStep.getLightCount();
            }
        }
        SensorsTracker.instance.putEventParam("B_SCTXOnBoardRoute", "ext0", order.orderUuid)
                .putParam("ext1", calcType == 1 ? "2" : "1")
                .putParam("ext2", "" + lightNum)
                .putParam("mapType", "" + order.mapType)
                .putParam("order_source", order.source + "")
                .flushCurrentEvent();
    }

    @Override
    public void onEnter(SceneManager manager) {
        TrackingReporter.report("TRIP_TRADE", "进入送乘状态", order.orderUuid);
        // The base enter runs before initOverview, which reads rootView, and setupScene comes last
        // because it needs overviewView.
        super.onEnter(manager);
        initOverview();
        setupScene();
    }

    @Override
    public void onExit(SceneManager manager) {
        LogExtKt.log(TAG, "exit");
        super.onExit(manager);
        // Removing overlays and unregistering listeners after the base exit keeps callbacks from
        // reaching this scene once it has left.
        clearMapOverlays();
    }

    public final void drawPassingPoints(List<PassingPointsEntity> points) {
        Logger.info(TAG, "setMapByWayOfMarkers : 画途径点");
        if (CollectionUtils.isNotEmpty(points)) {
            for (PassingPointsEntity p : points) {
                // Status 0 gets the passed icon; any other status gets the pending passing-point
                // icon.
                boolean passed = p.status == 0;
                passMarkers.add(createMarker(
                        new T3LatLng(p.lat, p.lon),
                        passed ? R.drawable.ic_amap_way_passed : R.drawable.ic_navigation_passpoint)
                );
            }
        }
    }

    /**
     * zIndex 2 keeps these markers below the relay marker, which uses 3.
     */
    public final MapMarker createMarker(T3LatLng point, @DrawableRes int resId) {
        MapMarker.MarkerOptions2 destMarkerOptions = new MapMarker.MarkerOptions2(point);
        destMarkerOptions.zIndex(2.0f);
        destMarkerOptions.icon(BitmapFactory.decodeResource(context.getResources(), resId));
        return map.addMarker(destMarkerOptions);
    }

    /**
     * The sync manager is told about the removal before the bounds check, so it happens even when
     * no marker exists at idx; the icon is swapped only when idx is within passMarkers.
     */
    public void markPassedPoint(int idx) {
        DriverSyncManager.INSTANCE.removePassingPoint(order, idx);
        if (passMarkers.size() > idx) {
            MapMarker mapMarker = passMarkers.get(idx);
            mapMarker.setIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_amap_way_passed));
        }
    }

    /**
     * Unregisters the same listener instances that setupScene registered; removal depends on those
     * field references being unchanged.
     */
    public final void clearMapOverlays() {
        for (MapMarker mapMarker : passMarkers) {
            map.removeMarker(mapMarker);
        }

        clearRelay();
        NaviManager.INSTANCE.removeNaviListener(routeListener);
        NaviManager.INSTANCE.removeRouteCalcListener(naviCallback);
    }

    /**
     * 显示接力单接人提示
     */
    public final void addRelayMarker(RelayOrderEntity relayOrder) {
        MapMarker.MarkerOptions2 options = new MapMarker.MarkerOptions2(
                new T3LatLng(relayOrder.originLat, relayOrder.originLng));
        options.icon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_marker_relay_order));
        options.zIndex(3.0f);
        options.infoWindowEnable(true);
        relayMarker = map.addMarker(options);

        relayMarker.setClickListener(this::onRelayMarkerClick);
    }

    @SuppressLint("CheckResult")
    public final void showRelayInfo(RoutePath route) {
        // relayMarker is null when clearRelay ran before this route callback arrived, so a late
        // route draws nothing.
        if (route == null || relayMarker == null) {
            return;
        }

        Logger.info(TAG, String.format("接力单 接乘%s，%s", route.getDistance(), route.getDuration()));

        View mInfoWindow = View.inflate(context, R.layout.view_info_window_relay, null);
        TextView title = mInfoWindow.findViewById(R.id.tv_distance_time);
        title.setText(String.format("接乘%s，%s", CoordinateUtils.formatDistance(route.getDistance()),
                CoordinateUtils.formatTime(route.getDuration())));
        relayMarker.setInfoWindowView(mInfoWindow);

        MapPolyline.PolylineOptions2 polylineOptions = new MapPolyline.PolylineOptions2(
                route.getPoints()
        );
        polylineOptions.customTexture(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.amap_navi_relay_custtexture_dott));
        polylineOptions.color(Color.parseColor("#39BD91"));
        polylineOptions.width(AutoSizeUtils.dp2px(context, 6.0f));
        // Dash and gap lengths alternate 30 then 20 along the polyline.
        polylineOptions.dottedPattern(Arrays.asList(30, 20));
        polylineOptions.zIndex(2.0f);
        relayPolyline = map.addPolyline(polylineOptions);
    }

    /**
     * Nulling the fields makes repeated calls no-ops and lets showRelayInfo ignore late callbacks.
     */
    public void clearRelay() {
        if (relayMarker != null) {
            map.removeMarker(relayMarker);
            relayMarker = null;
        }
        if (relayPolyline != null) {
            map.removePolyline(relayPolyline);
            relayPolyline = null;
        }
    }

    /**
     * The destination marker is appended after the passing points, so passing-point indices in
     * passMarkers match the order's list. startTime is taken before the sync call so route reports
     * measure from here.
     */
    public final void setupScene() {
        map = overviewView.getMap();

        NaviManager.INSTANCE.addNaviListener(routeListener);
        NaviManager.INSTANCE.addRouteCalcListener(naviCallback);

        drawPassingPoints(order.passingPoint);

        destMarker = createMarker(
                new T3LatLng(order.getDestLat(), order.getDestLng()),
                R.drawable.ic_navigation_dest);
        passMarkers.add(destMarker);
        startTime = System.currentTimeMillis();

        DriverSyncManager.INSTANCE.setTransportStatus(order);

        overviewView.setNaviMode(1);
    }

    public RouteCalcListener naviCallback = new RouteCalcListener() {
        // The order distance times 1000 is compared with the path distance: a rule value of 2
        // gives 2000, and a 1500 path then sets ingNotified so the in-trip prompt never plays. A
        // null rule gives 0, which never suppresses it.
        private void checkOrderVoice(RoutePath path, SoundRule rule) {
            float config = 0;
            if (rule != null) {
                config = rule.getOrderMile() * 1000;
            }
            Logger.debug(TAG, "播报接乘语音判断 config:" + config + "path:" + path.getDistance());
            if (config > path.getDistance()) {
                ingNotified = true;
            }
        }

        @Override
        public void onCalculateSuccess(@NotNull CalcRouteResult calcRouteResult) {
            int calcType = calcRouteResult.getCalcType();
            RoutePath path = calcRouteResult.getPath();
            tollFeeIndex = -1;
            LogExtKt.log(TAG, "送乘算路类型：" + calcType);
            if (calcType == 1 || calcType == 2) {
                SoundRuleProvider.INSTANCE.fetchOrderRule((rule) -> {
                    checkOrderVoice(path, rule);
                });

            }
            if (calcType == 1 || calcType == 2) {
                sceneController.onRouteEvent(
                        1,
                        path,
                        String.valueOf(calcType)

                );
                reportOnBoardRoute(path, calcType);
            }
            reportNaviCalcResult(200, path.getDistance(), path.getDuration(), calcRouteResult.getCalcType(),
                    System.currentTimeMillis() - startTime);
            OrderNaviLogger.logCalcRoute(order, calcRouteResult, System.currentTimeMillis() - startTime);
        }

        @Override
        public void onCalculateFailure(@NotNull CalcRouteResult calcRouteResult) {
            // Reports the route engine's error code, with -1 for the values a failure lacks.
            reportNaviCalcResult(calcRouteResult.getErrorCode(), -1, -1, -1, -1);
            OrderNaviLogger.logCalcRoute(order, calcRouteResult, -1);
        }

    };

    public NaviListener routeListener = new NaviListener() {
        @Override
        public void onArriveWayPoint(int index) {
            sceneController.onSceneEvent(11, null);
            TrackingReporter.report("TRIP_TRADE", "导航到达途经点", order.orderUuid);
        }

        @Override
        public void onNaviInfoUpdate(@NonNull NaviInfo naviInfo) {
            OrderNaviLogger.logNaviInfo(order, naviInfo);

            int awayMeters = naviInfo.getRemainDistance();
            checkArriveNotify(awayMeters);
            checkIngNotify(awayMeters);

            if (!hotelNotified && awayMeters <= 300 && order.isCashierOrder()) {
                hotelNotified = true;
                T3TTSManager.INSTANCE.speakCode(TTSVoiceCode.TRIP_ARRIVE_HOTEL.getCode());
            }

            if (naviInfo.getTollFee() > 0
                    && tollFeeIndex != naviInfo.getTollFeeIndex()) {
                tollFeeIndex = naviInfo.getTollFeeIndex();
                sceneController.onSceneEvent(17,
                        RouteInfoReq.newTollFeeRouteInfo(order.orderUuid, naviInfo.getTollFee()));
            }
        }

        @Override
        public void onRouteChanged(int naviType, @NotNull RoutePath routePath) {
            // Only type 3 speaks a reroute prompt and sends a route event; type 6 is only logged.
            // Every type then sends path route info with the new route.
            if (naviType == 3) {
                LogExtKt.log(TAG, "偏航重算");
                T3TTSManager.INSTANCE.speakCode(TTSVoiceCode.TRIP_YAW_REROUTE.getCode());

                sceneController.onRouteEvent(3, routePath, null);

                OrderNaviLogger.logRerouteYaw(order, routePath, System.currentTimeMillis() - startTime);
            } else if (naviType == 6) {
                //切换备选路径
                LogExtKt.log(TAG, "切换备选");

                OrderNaviLogger.logSwitchAlternative(order, routePath, System.currentTimeMillis() - startTime);
            } else {
                LogExtKt.log(TAG, "其他重算:" + naviType);
            }

            sceneController.onSceneEvent(17,
                    RouteInfoReq.newPathRouteInfo(order.orderUuid, 0, naviType, routePath));
        }

        @Override
        public void onLocationChanged(@NonNull NaviLocation location) {
            super.onLocationChanged(location);
            OrderNaviLogger.logLocation(order, location);
        }

        @Override
        public void onArriveDestination() {
            // Sends route info with type -1 and no path to mark arrival.
            sceneController.onSceneEvent(17,
                    RouteInfoReq.newPathRouteInfo(order.orderUuid, 0, -1, null));
            OrderNaviLogger.logArrive(order);
        }
    };
}
