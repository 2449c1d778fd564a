/*
 * Drives the map, voice prompts and relay-order overlays while a driver carries carpool passengers
 * to their stops. onEnter binds the navigation overview view, registers a route-calculation
 * listener and a navigation listener with the NaviManager singleton, then takes the map from the
 * view, draws waypoint markers and moves the camera to the current location. onExit unregisters
 * both listeners and removes the relay and waypoint overlays. Route results go to the scene
 * callback and are reported, while navigation updates feed the remaining distance into one-shot
 * arrival, in-trip and hotel announcements, each guarded by its own flag. The map field is set
 * only in setupMap, so the overlay methods need onEnter to have run first.
 */
package com.briletia.car.driver.order.route.scene;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import analytics.SensorsTracker;

import camera.BearingGeoUpdate;

import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.mapbiz.DriverSyncManager;
import com.briletia.car.driver.order.entity.CarpoolWayPoint;
import com.briletia.car.driver.order.widget.DailyMoneyView;
import com.briletia.car.driver.gallenex.R;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.car.driver.ttslib.data.SoundRule;
import com.briletia.car.driver.ttslib.data.TTSVoiceCode;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.navi.INaviListener;
import com.briletia.driver.map.navi.NaviListener;
import com.briletia.driver.map.navi.NaviManager;
import com.briletia.driver.map.navi.NaviView;
import com.briletia.driver.map.navi.RouteCalcListener;
import com.briletia.driver.map.navi.view.SpeedView;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.RelayOrderEntity;
import com.briletia.t3_tracking_report.TrackingReporter;

import app.storage.CollectionUtils;
import app.storage.DensityUtils;
import app.storage.Logger;

import orderlog.OrderNaviLogger;

import geo.CoordinateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.jetbrains.annotations.NotNull;

import app.map.overlay.MapDelegate;
import app.map.overlay.MapMarker;
import app.map.overlay.MapPolyline;

import navimodel.CalcRouteResult;
import navimodel.NaviInfo;
import route.RoutePath;

import order.scene.BaseScene;

import voice.SoundRuleProvider;

/**
 * description : 顺风接单送客
 */

public class CarpoolOrderTransportScene extends BaseScene {
    private static final String TAG = "<ORDER>CarPoolOrderTransportScene";

    /**
     * Order whose uuid, cashier flag, arrival validity and map type feed tracking, reporting and
     * the hotel announcement.
     */
    private final OrderDetailEntity orderDetail;
    /**
     * Receives route event 1 on a successful calculation, route event 3 on a yaw reroute, and
     * scene event 12 when the relay marker is clicked.
     */
    private final SceneManager.SceneListener sceneCallback;

    private NaviView naviOverview;
    /**
     * Null until setupMap, so overlay calls made before onEnter have no map to draw on.
     */
    private MapDelegate map;

    /**
     * May be null or empty, in which case no waypoint markers are drawn; the first entry gets the
     * large icon.
     */
    private final List<CarpoolWayPoint> wayPoints;
    /**
     * Relay marker and route are null whenever no relay order is shown; clearRelayOverlays resets
     * both.
     */
    private MapMarker relayMarker;
    private MapPolyline relayPolyline;
    /**
     * Holds one entry per waypoint in list order, including a null entry for a null waypoint.
     */
    private List<MapMarker> wayPointMarkers = new ArrayList<>();

    //到达规则
    private SoundRule arriveSoundRule;
    /**
     * Once true, TRIP_ARRIVE is not spoken again by this scene instance.
     */
    private boolean arriveAnnounced = false;
    //行驶中规则
    private SoundRule ingSoundRule;
    /**
     * Also set by checkRouteDistance when the route is shorter than the configured order distance,
     * which suppresses the in-trip prompt before it plays.
     */
    private boolean ingAnnounced = false;

    private boolean arriveHotelAnnounced = false;
    private int routeIndex = -1;
    /**
     * Set only inside the fetch callback, so announceArrive requests the arrive rule again on
     * every navigation update until the callback has run.
     */
    private boolean arriveRuleLoaded = false;
    /**
     * Set before the fetch in announceIng, so the trip rule is requested at most once.
     */
    private boolean ingRuleLoaded = false;

    /**
     * Taken at construction; onCalculateSuccess logs the time elapsed since then.
     */
    private long startTimeMillis = System.currentTimeMillis();

    public CarpoolOrderTransportScene(Context context, OrderDetailEntity orderDetail, SceneManager.SceneListener sceneCallback, List<CarpoolWayPoint> wayPoints) {
        super(context);
        this.orderDetail = orderDetail;
        this.sceneCallback = sceneCallback;
        this.wayPoints = wayPoints;
    }

    /**
     * Forwards every click as scene event 12 with no payload and returns true.
     */
    private boolean onRelayMarkerClick(MapMarker marker) {
        sceneCallback.onSceneEvent(12, null);
        return true;
    }

    /**
     * A null rule is replaced by a fixed default, so arriveSoundRule is non-null after any
     * callback.
     */
    private void loadArriveRule(SoundRule soundRule) {
        arriveRuleLoaded = true;
        if (soundRule != null) {
            this.arriveSoundRule = soundRule;
        } else {
            this.arriveSoundRule = new SoundRule(1, 100, "", 0, 0, 0, 0, 0, null, 0);
        }
    }

    /**
     * Same defaulting as loadArriveRule, but the loaded flag is handled by announceIng instead of
     * here.
     */
    private void loadIngRule(SoundRule soundRule) {
        if (soundRule != null) {
            this.ingSoundRule = soundRule;
        } else {
            this.ingSoundRule = new SoundRule(1, 100, "", 0, 0, 0, 0, 0, null, 0);
        }
    }

    private void initNaviOverview() {
        naviOverview = rootView.findViewById(R.id.navi_overview_view);
        naviOverview.getParkingView().setVisibility(View.GONE);
    }

    /**
     * The range is the rule's destination mile truncated to int, or 100 while no rule is held.
     * Example: with no rule and a remaining distance of 80, 80 <= 100 speaks TRIP_ARRIVE; a later
     * update at 50 says nothing because the flag is already set.
     */
    private void announceArrive(int distance) {
        if (!arriveRuleLoaded && arriveSoundRule == null) {
            SoundRuleProvider.INSTANCE.fetchArriveRule(this::loadArriveRule);
        }
        int arriveRange = (int) (arriveSoundRule != null ? arriveSoundRule.getDestMile() : 100);
        if (!arriveAnnounced && distance <= arriveRange) {
            arriveAnnounced = true;
            T3TTSManager.INSTANCE.speakCode(TTSVoiceCode.TRIP_ARRIVE.getCode());
        }
    }

    /**
     * Same trigger as announceArrive but for the in-trip prompt, using the trip rule's destination
     * mile with the same fallback of 100.
     */
    private void announceIng(int distance) {
        if (!ingRuleLoaded && ingSoundRule == null) {
            ingRuleLoaded = true;
            SoundRuleProvider.INSTANCE.fetchTripRule(this::loadIngRule);
        }
        int ingRange = (int) (ingSoundRule != null ? ingSoundRule.getDestMile() : 100);
        if (!ingAnnounced && distance <= ingRange) {
            ingAnnounced = true;
            T3TTSManager.INSTANCE.speakCode(TTSVoiceCode.TRIP_ING.getCode());
        }
    }

    /**
     * 在超速视图下方添加日流水视图
     */
    public void addDailyMoneyView() {
        SpeedView speedOverView = rootView.findViewById(R.id.navi_speed_over_view);
        // Assumes the speed view sits directly in a RelativeLayout; any other parent type makes
        // this cast throw.
        RelativeLayout relativeLayout = (RelativeLayout) speedOverView.getParent();
        DailyMoneyView dailyMoneyView = new DailyMoneyView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Places the new view under the speed view with a 12 dp gap; the id set below lets other
        // views position against it.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.navi_speed_over_view);
        layoutParams.topMargin = DensityUtils.dp2px(context, 12.0F);
        dailyMoneyView.setId(R.id.id_daily_money_view);
        dailyMoneyView.setLayoutParams(layoutParams);
        relativeLayout.addView(dailyMoneyView, layoutParams);
    }

    /**
     * Clearing first keeps at most one relay marker and route on the map. The marker is drawn at
     * the relay's origin at once, while the route arrives later through DriverSyncManager.
     */
    public void showRelayOrder(String orderId, RelayOrderEntity relayOrder) {
        clearRelayOverlays();
        showRelayMarker(new T3LatLng(relayOrder.originLat, relayOrder.originLng));

        DriverSyncManager.INSTANCE.setRelayOrder(orderId, relayOrder, this::showRelayRoute);
    }

    /* 图诉送达点事件 */
    private void reportGisPoi(RoutePath routePath) {
        // Reports the path point at the first waypoint index, or the last point when there are no
        // waypoint indexes. An empty path reports nothing, and ext5 is "0" when destination
        // arrival is valid, otherwise "1".
        List<T3LatLng> latLngs = routePath.getPoints();
        if (CollectionUtils.isNotEmpty(latLngs)) {
            T3LatLng lastLatLng;
            int[] indexs = routePath.getWayPointIndexes();
            if (CollectionUtils.isNotEmptyArray(indexs)) {
                lastLatLng = latLngs.get(indexs[0]);
            } else {
                lastLatLng = latLngs.get(latLngs.size() - 1);
            }
            SensorsTracker.instance.putEventParam("Report_GisPoi", "type_gis_spm", "1099.003.007.002")
                    .putParam("ext0", String.valueOf(lastLatLng.getLongitude()))
                    .putParam("ext1", String.valueOf(lastLatLng.getLatitude()))
                    .putParam("ext2", orderDetail.orderUuid)
                    .putParam("ext5", orderDetail.isDestArriveValid() ? "0" : "1")
                    .putParam("mapType", String.valueOf(orderDetail.mapType)).flushEvents();
        }
    }


    @Override
    public void onEnter(SceneManager sceneManager) {
        super.onEnter(sceneManager);
        TrackingReporter.track("TRIP_TRADE", "进入送乘状态",orderDetail.orderUuid);
        // initNaviOverview must run before setupMap because setupMap reads the map from
        // naviOverview.
        initNaviOverview();
        registerNaviListeners();
        setupMap();
    }

    private final RouteCalcListener routeListener = new RouteCalcListener() {

        // The order mile is multiplied by 1000 before comparing it with the path distance.
        // Example: an order mile of 3 gives 3000, and a 2500 path sets ingAnnounced; a null rule
        // leaves 0, which never exceeds a nonnegative distance.
        private void checkRouteDistance(RoutePath routePath, SoundRule rule) {
            float orderMile = 0;
            if (rule != null) {
                orderMile = rule.getOrderMile() * 1000;
            }
            Logger.debug(TAG, "播报接乘语音判断 config:" + orderMile + "path:" + routePath.getDistance());
            if (orderMile > routePath.getDistance()) {
                //路线距离小于配置距离时不再播报行驶中语音
                ingAnnounced = true;
            }
        }

        @Override
        public void onCalculateSuccess(@NotNull CalcRouteResult calcRouteResult) {
            // A calculation type of 2 is logged as a passenger-chosen route; the type is also
            // passed to the callback as a string with route event 1.
            int routeType = calcRouteResult.getCalcType();
            RoutePath routePath = calcRouteResult.getPath();
            Logger.info(TAG, " -> onCalculateRouteSuccess : " + routeType);
            SoundRuleProvider.INSTANCE.fetchOrderRule(rule -> checkRouteDistance(routePath, rule));
            LogExtKt.log(TAG, routeType == 2 ? "乘客选路" : "正常选路");
            sceneCallback.onRouteEvent(1, routePath, String.valueOf(routeType));
            reportGisPoi(routePath);
            OrderNaviLogger.logCalcRoute(orderDetail, calcRouteResult, System.currentTimeMillis() - startTimeMillis);
        }

        @Override
        public void onCalculateFailure(@NotNull CalcRouteResult calcRouteResult) {
            // Failures are logged with -1 in place of an elapsed time.
            OrderNaviLogger.logCalcRoute(orderDetail, calcRouteResult, -1);
        }
    };

    private final INaviListener naviListener = new NaviListener() {

        @Override
        public void onRouteChanged(int type, @NotNull RoutePath routePath) {
            // Only change type 3 is handled: it speaks the yaw-reroute prompt and forwards route
            // event 3.
            if (type == 3) {
                T3TTSManager.INSTANCE.speakCode(TTSVoiceCode.TRIP_YAW_REROUTE.getCode());
                sceneCallback.onRouteEvent(3, routePath, null);
            }
        }

        @Override
        public void onNaviInfoUpdate(@NotNull NaviInfo naviInfo) {
            // The one remaining distance drives three independent prompts, each spoken at most
            // once.
            int distance = computeRemainDistance(naviInfo);
            announceArrive(distance);
            announceIng(distance);
            //距离300米内且为收银台订单时播报到达酒店
            if (!arriveHotelAnnounced && distance <= 300) {
                // The hotel flag is set only for cashier orders, so for other orders this check
                // repeats on each update without effect.
                if (orderDetail.isCashierOrder()) {
                    arriveHotelAnnounced = true;
                    T3TTSManager.INSTANCE.speakCode(TTSVoiceCode.TRIP_ARRIVE_HOTEL.getCode());
                }
            }
        }
    };

    @Override
    public void onExit(SceneManager sceneManager) {
        super.onExit(sceneManager);
        detachNavi();

    }

    /**
     * Marker order follows wayPoints, and only index 0 gets the large icon variant.
     */
    private void addWayPointMarkers() {
        if (CollectionUtils.isEmpty(wayPoints)) {
            return;
        }
        for (int i = 0; i < wayPoints.size(); i++) {
            MapMarker mapMarker = createWayPointMarker(wayPoints.get(i), i == 0);
            wayPointMarkers.add(mapMarker);
        }
    }

    /**
     * GET_ON uses the origin icon and GET_OFF the destination icon, each with a large variant.
     * Other types always use the pass-point icon, and a null waypoint yields null.
     */
    private MapMarker createWayPointMarker(CarpoolWayPoint wayPoint, boolean isMaxIcon) {
        if (wayPoint == null) return null;
        switch (wayPoint.getType()) {
            case GET_ON:
                return createMarkerWithIcon(wayPoint.getLatLng(), isMaxIcon ? R.drawable.ic_navigation_origin_big : R.drawable.ic_navigation_origin);
            case GET_OFF:
                return createMarkerWithIcon(wayPoint.getLatLng(), isMaxIcon ? R.drawable.ic_navigation_dest_big : R.drawable.ic_navigation_dest);
            default:
                return createMarkerWithIcon(wayPoint.getLatLng(), R.drawable.ic_navigation_passpoint);
        }
    }

    private MapMarker createMarkerWithIcon(T3LatLng latLng, @DrawableRes int drawableResIds) {
        MapMarker.MarkerOptions2 markerOptions = new MapMarker.MarkerOptions2(latLng);
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), drawableResIds);
        markerOptions.icon(icon);
        // The z-index of 2 keeps waypoint markers below the relay marker, which uses 3.
        markerOptions.zIndex(2.0f);
        return map.addMarker(markerOptions);
    }

    /**
     * Undoes registerNaviListeners and removes every overlay drawn by this scene.
     */
    private void detachNavi() {
        NaviManager.INSTANCE.removeNaviListener(naviListener);
        NaviManager.INSTANCE.removeRouteCalcListener(routeListener);
        clearRelayOverlays();
        for (MapMarker mapMarker : wayPointMarkers) {
            map.removeMarker(mapMarker);
        }
    }

    private void showRelayMarker(T3LatLng target) {
        MapMarker.MarkerOptions2 markerOptions = new MapMarker.MarkerOptions2(target);
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_marker_relay_order);
        markerOptions.icon(icon);
        markerOptions.zIndex(3.0f);
        // Clickable so that taps reach onRelayMarkerClick through the listener set below.
        markerOptions.setClickable(true);

        relayMarker = map.addMarker(markerOptions);
        relayMarker.setClickListener(this::onRelayMarkerClick);
    }

    @SuppressLint("CheckResult")
    private void showRelayRoute(RoutePath path) {
        // A path that arrives after clearRelayOverlays finds relayMarker null and is dropped, so
        // no stale route is drawn.
        if (relayMarker == null || path == null) {
            return;
        }
        Logger.info(TAG, String.format("接力单 接乘%s，%s", path.getDistance(), path.getDuration()));
        View inflate = View.inflate(context, R.layout.view_info_window_relay, null);
        TextView infoView = inflate.findViewById(R.id.tv_distance_time);
        // The info window shows the formatted distance and duration of the pickup leg.
        infoView.setText(String.format("接乘%s，%s", CoordinateUtils.formatDistance(path.getDistance()), CoordinateUtils.formatDuration(path.getDuration())));
        relayMarker.setInfoWindowView(inflate);
        int strokeWidth = 6;
        int radius = 20;

        MapPolyline.PolylineOptions2 options = new MapPolyline.PolylineOptions2(path.getPoints());
        options.customTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.amap_navi_relay_custtexture_dott));
        options.color(Color.parseColor("#39BD91"));
        options.width(AutoSizeUtils.dp2px(context, strokeWidth));
        options.dottedPattern(Arrays.asList(30, radius));
        options.zIndex(2f);
        relayPolyline = map.addPolyline(options);
    }

    /**
     * Returns the navigator's remaining distance unchanged; all three announcement thresholds
     * compare against this value.
     */
    private int computeRemainDistance(NaviInfo naviInfo) {
        return naviInfo.getRemainDistance();
    }

    private void registerNaviListeners() {
        NaviManager.INSTANCE.addRouteCalcListener(routeListener);
        NaviManager.INSTANCE.addNaviListener(naviListener);
    }

    private void setupMap() {
        // Switches the overview to navigation mode 1, draws the waypoints, then centres the camera
        // on the last known location, using its bearing.
        map = naviOverview.getMap();
        naviOverview.setNaviMode(1);
        addWayPointMarkers();
        Location location = CommonDataCenter.INSTANCE.getLocation();
        BearingGeoUpdate geoUpdate = new BearingGeoUpdate(new T3LatLng(location.getLatitude(), location.getLongitude()), location.getBearing());
        map.moveCamera(geoUpdate, false);
    }

    /**
     * Nulling both fields makes repeated calls do nothing and makes showRelayRoute ignore late
     * routes.
     */
    public void clearRelayOverlays() {
        if (relayMarker != null) {
            map.removeMarker(relayMarker);
            relayMarker = null;
        }
        if (relayPolyline != null) {
            map.removePolyline(relayPolyline);
            relayPolyline = null;
        }
    }
}
