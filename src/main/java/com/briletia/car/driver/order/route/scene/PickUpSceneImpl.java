/*
 * Drives the map while the driver heads to a carpool pickup. On entry it looks up its views, reads
 * a remind distance from the login session, subscribes to location events, draws the way-point
 * markers and registers route and navigation listeners with the shared NaviManager. Route results
 * go to the scene listener, trigger a single trip-start announcement and report the pickup point
 * to analytics. Navigation updates refresh the remaining distance and time and fire one-off alerts
 * at 50, at the configured remind distance and at 100. onExit reverses all of this and uses the
 * views and map that onEnter sets, so onEnter must run first.
 */
package com.briletia.car.driver.order.route.scene;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.order.entity.CarpoolWayPoint;
import com.briletia.car.driver.gallenex.R;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.car.driver.ttslib.data.TTSVoiceCode;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.navi.INaviListener;
import com.briletia.driver.map.navi.NaviListener;
import com.briletia.driver.map.navi.NaviManager;
import com.briletia.driver.map.navi.NaviView;
import com.briletia.driver.map.navi.RouteCalcListener;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.t3_tracking_report.TrackingReporter;

import analytics.SensorsTracker;
import app.storage.CollectionUtils;
import app.storage.ImageLoader;
import app.storage.SharedPrefsHelper;
import order.scene.BaseScene;
import app.map.overlay.MapDelegate;
import app.map.overlay.MapMarker;
import orderlog.OrderNaviLogger;
import navimodel.CalcRouteResult;
import navimodel.NaviInfo;
import route.RoutePath;
import routing.RouteProgress;
import cl.ServiceLocator;

import event.Event;
import event.EventBus;
import event.EventSubscriber;
import event.LocationEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class PickUpSceneImpl extends BaseScene implements EventSubscriber {
    public static final String TAG = "<ORDER>CarPoolOrderPickupScene";

    public final OrderDetailEntity orderDetail;
    public final SceneManager.SceneListener listener;
    /**
     * Order matters: the first way point gets the large icon, and the rest get the normal ones.
     */
    public List<CarpoolWayPoint> wayPoints;

    public NaviView naviOverviewView;
    public MapDelegate map;
    public ImageView guideImage;
    public MapMarker userLocationMarker;//司机所在位置
    /**
     * Filled by addWayPointMarkers with one entry per way point, in list order, and removed from
     * the map in removeMarkers.
     */
    public List<MapMarker> wayPointMarkers = new ArrayList<>();

    /**
     * Updated on every navigation tick and compared against the thresholds 50, 100 and
     * remindDistance.
     */
    public int distanceToPickUp;
    public int timeToPickUp;
    /**
     * Zero turns off the remind-pickup event. loadRemindConfig overwrites it only when the session
     * holds a driver config.
     */
    public int remindDistance = 0;
    /**
     * Set when the scene is constructed, so the logged route-calculation time also includes the
     * time spent before onEnter.
     */
    public long startTime = System.currentTimeMillis();

    public PickUpSceneImpl(Context context, OrderDetailEntity orderDetail, SceneManager.SceneListener listener, List<CarpoolWayPoint> wayPoints) {
        super(context);
        this.orderDetail = orderDetail;
        this.listener = listener;
        this.wayPoints = wayPoints;
    }

    @Override
    public void onEnter(SceneManager manager) {
        // initViews must run before initMap, because initMap reads naviOverviewView to get the
        // map.
        super.onEnter(manager);
        TrackingReporter.reportEvent("TRIP_TRADE", "进入接乘状态", orderDetail.orderUuid);
        initViews();
        loadRemindConfig();
        initMap();
    }

    @Override
    public void onExit(SceneManager manager) {
        super.onExit(manager);
        LogExtKt.log(TAG, "exit");
        // Besides the markers, this also detaches both navigation listeners. Without it, a
        // replaced scene would keep receiving route and navigation callbacks.
        removeMarkers();
        EventBus.INSTANCE.unregister(this);
    }

    /**
     * The flag lives in this listener instance, so the trip-start voice plays once per scene, even
     * when routes are recalculated.
     */
    public RouteCalcListener routeListener = new RouteCalcListener() {
        public boolean tripStartSent;

        @Override
        public void onCalculateSuccess(@NotNull CalcRouteResult success) {
            int resCode = success.getCalcType();
            RoutePath routePath = success.getPath();
            LogExtKt.log(TAG, " -> onCalculateRouteSuccess : " + resCode);
            // Every successful calculation is forwarded, including recalculations, with the calc
            // type passed as a string.
            listener.onRouteEvent(SceneManager.SceneListener.EVENT_ROUTE_CALCULATED, routePath, String.valueOf(resCode));
            if (!tripStartSent) {
                String memberType = SharedPrefsHelper.getInstance().getString("passenger_member_type", "0");
                Map<String, String> aex = new HashMap<>();
                aex.put("thirdFrom", String.valueOf(orderDetail.thirdFrom));
                aex.put("routeTimeSubtype", String.valueOf(orderDetail.routeTimeSubtype));
                aex.put("memberType", memberType);
                T3TTSManager.INSTANCE.speakCodeWithTags(TTSVoiceCode.TRIP_START.getCode(), null, aex);
                tripStartSent = true;
            }
            List<T3LatLng> latLngs = routePath.getPoints();
            // The pickup point is the route point at the first way-point index, or the last point
            // when there are no indexes. For example, with 120 points and indexes {40, 90}, point
            // 40 is reported; with no indexes, point 119 is reported.
            if (CollectionUtils.isNotEmpty(latLngs)) {
                int[] indexs = routePath.getWayPointIndexes();
                T3LatLng pickUpPoint;
                if (CollectionUtils.isArrayNotEmpty(indexs)) {
                    pickUpPoint = latLngs.get(indexs[0]);
                } else {
                    pickUpPoint = latLngs.get(latLngs.size() - 1);
                }
                // ext3 is "1" when the order's origin arrival is not valid, and "0" otherwise.
                SensorsTracker.INSTANCE.putEventParam("Report_GisPoi", "type_gis_spm", "1099.001.005.002")
                        .putParam("ext0", String.valueOf(pickUpPoint.getLongitude()))
                        .putParam("ext1", String.valueOf(pickUpPoint.getLatitude()))
                        .putParam("ext2", orderDetail.orderUuid)
                        .putParam("ext3", !orderDetail.isOriginArriveValid() ? "1" : "0")
                        .putParam("mapType", String.valueOf(orderDetail.mapType)).flushEvents();
            }
            // On success the elapsed milliseconds since construction are logged. Failures log -1
            // in place of a duration.
            OrderNaviLogger.logCalcRoute(orderDetail, success, System.currentTimeMillis() - startTime);
        }

        @Override
        public void onCalculateFailure(@NotNull CalcRouteResult failure) {
            OrderNaviLogger.logCalcRoute(orderDetail, failure, -1L);
        }
    };

    /**
     * Each flag belongs to this listener, so each alert fires at most once per scene, however many
     * updates arrive.
     */
    public INaviListener naviListener = new NaviListener() {
        public boolean fiftyMeterAlerted;
        public boolean reminderSent = false;
        public boolean parkingShown;

        @Override
        public void onRouteChanged(int type, @NonNull RoutePath route) {
            super.onRouteChanged(type, route);
            // 3: recalculation after leaving the route
            if (type == 3) {
                LogExtKt.log(TAG, "偏航重算");
                // Only deviation recalculations (type 3) are passed to the scene listener; other
                // types are just logged.
                listener.onRouteEvent(SceneManager.SceneListener.EVENT_DEVIATION_RECALC, route, null);
            } else {
                LogExtKt.log(TAG, "其他重算:" + type);
            }
        }

        @Override
        public void onNaviInfoUpdate(@NotNull NaviInfo naviInfo) {
            // Both values come from RouteProgress when it is present, and otherwise from the
            // NaviInfo totals.
            distanceToPickUp = remainingDistance(naviInfo);
            timeToPickUp = remainingTime(naviInfo);

            // For updates of 80, 45 and 30, the voice plays once, at 45.
            if (distanceToPickUp <= 50 && !fiftyMeterAlerted) {
                fiftyMeterAlerted = true;
                T3TTSManager.INSTANCE.speakCode(TTSVoiceCode.TRIP_FIFTY_ORIGIN.getCode());
            }

            // The check is a strict less-than and needs a positive remindDistance. With 300, an
            // update of 310 does nothing and an update of 290 fires the event once.
            if (remindDistance > 0 && !reminderSent && distanceToPickUp < remindDistance) {
                reminderSent = true;
                listener.onSceneEvent(SceneManager.SceneListener.EVENT_REMIND_PICK_UP, null);
            }
            // The parking countdown shows only when limitStopFlag is 1, and is hidden otherwise.
            // The guide image is shown and loaded only when guide info exists; otherwise its
            // visibility is left unchanged.
            if (distanceToPickUp <= 100 && !parkingShown) {
                parkingShown = true;
                if (orderDetail.limitStopFlag == 1) {
                    naviOverviewView.getParkingView().setVisibility(View.VISIBLE);
                    naviOverviewView.getParkingView().setPeakingTime(orderDetail.limitStopSecond);
                } else {
                    naviOverviewView.getParkingView().setVisibility(View.GONE);
                }
                if (orderDetail.pointGuideInfoResDto != null) {
                    guideImage.setVisibility(View.VISIBLE);
                    ImageLoader.display(context, orderDetail.pointGuideInfoResDto.guideDriverUrl, guideImage);
                }
            }
        }
    };

    /**
     * Returns null for a null way point. GET_ON uses the origin icons, GET_OFF uses the
     * destination icons, and any other type uses the pass-point icon, which has no large variant.
     */
    public final MapMarker createWayPointMarker(CarpoolWayPoint wayPoint, boolean first) {
        if (wayPoint == null) {
            return null;
        }
        switch (wayPoint.getType()) {
            case GET_ON: {
                return createMarker(wayPoint.getLatLng(), first ? R.drawable.ic_navigation_origin_big : R.drawable.ic_navigation_origin);
            }
            case GET_OFF: {
                return createMarker(wayPoint.getLatLng(), first ? R.drawable.ic_navigation_dest_big : R.drawable.ic_navigation_dest);
            }
            default: {
                return createMarker(wayPoint.getLatLng(), R.drawable.ic_navigation_passpoint);
            }
        }
    }

    public final MapMarker createMarker(T3LatLng latLng, @DrawableRes int res) {
        // The anchor (0.5, 1.0) is the bottom centre, so the pin's tip sits on the coordinate. The
        // user-location marker uses (0.5, 0.5) to stay centred instead.
        return addMarker(latLng, res, 0.5f, 1.0f);
    }

    @Override
    public void onReceiveEvent(@NotNull Event event) {
        // The cast holds because getSubscribedEvents subscribes to LocationEvent only.
        LocationEvent locEvent = (LocationEvent) event;
        // The marker is created lazily on the first location event and moved on later ones, so
        // only one exists per scene.
        if (userLocationMarker == null) {
            userLocationMarker = addMarker(locEvent.getLatLng(), R.drawable.amap_sctx_userlocation, 0.5f, 0.5f);
        } else {
            userLocationMarker.setPosition(locEvent.getLatLng());
        }
        OrderNaviLogger.logUserLocation(orderDetail.orderUuid, locEvent.getLatLng(), locEvent.getLocation());
    }

    public final MapMarker addMarker(T3LatLng point, @DrawableRes int res, float anchorU, float anchorV) {
        MapMarker.MarkerOptions2 markerOptions = new MapMarker.MarkerOptions2(point);
        markerOptions.icon(BitmapFactory.decodeResource(context.getResources(), res));
        // Every marker this scene adds shares z-index 2.0.
        markerOptions.setZIndex(2.0f);
        markerOptions.anchorX(anchorU);
        markerOptions.anchorY(anchorV);
        return map.addMarker(markerOptions);
    }

    public final void removeMarkers() {
        guideImage.setVisibility(View.GONE);
        NaviManager naviManager = NaviManager.INSTANCE;
        naviManager.removeRouteCalcListener(routeListener);
        naviManager.removeNaviListener(naviListener);
        if (userLocationMarker != null) {
            map.removeMarker(userLocationMarker);
        }
        for (MapMarker point : wayPointMarkers) {
            map.removeMarker(point);
        }
    }

    public final void addWayPointMarkers() {
        if (CollectionUtils.isEmpty(wayPoints)) {
            return;
        }
        // Only index 0 is treated as first, so only the first way point gets the large icon.
        for (int i = 0; i < wayPoints.size(); i++) {
            MapMarker marker = createWayPointMarker(wayPoints.get(i), i == 0);
            wayPointMarkers.add(marker);
        }
    }

    public final int remainingDistance(NaviInfo naviInfo) {
        RouteProgress routeProgress = naviInfo.getRouteProgress();
        if (routeProgress == null) {
            return naviInfo.getDistanceLeft();
        } else {
            return routeProgress.getRemainingDistance();
        }
    }

    public final int remainingTime(NaviInfo naviInfo) {
        RouteProgress routeProgress = naviInfo.getRouteProgress();
        return routeProgress == null ? naviInfo.getTimeLeft() : routeProgress.getRemainingTime();
    }

    public int getDistanceToPickUp() {
        return distanceToPickUp;
    }

    public int getTimeToPickUp() {
        return timeToPickUp;
    }

    public final void loadRemindConfig() {
        // Both the login info and its config must be non-null. If either is missing,
        // remindDistance stays 0 and the remind event never fires.
        if (ServiceLocator.getInstance().getSession().getLoginInfo() != null &&
                ServiceLocator.getInstance().getSession().getLoginInfo().getDriverCommonConfigInfo() != null) {
            remindDistance = ServiceLocator.getInstance().getSession().getLoginInfo().getDriverCommonConfigInfo().pickUpRemindDistance;
        }
        // Registering here makes onReceiveEvent start receiving location events. onExit
        // unregisters.
        EventBus.INSTANCE.register(this);
    }

    @Override
    @NotNull
    public Class<? extends Event>[] getSubscribedEvents() {
        // Only LocationEvent is subscribed, which is what lets onReceiveEvent cast without a
        // check.
        return new Class[]{LocationEvent.class};
    }

    public final void initMap() {
        map = naviOverviewView.getMap();
        addWayPointMarkers();
        NaviManager naviManager = NaviManager.INSTANCE;
        naviManager.addRouteCalcListener(routeListener);
        naviManager.addNaviListener(naviListener);
        naviOverviewView.setNaviMode(1);
    }

    public final void initViews() {
        naviOverviewView = rootView.findViewById(R.id.navi_overview_view);
        guideImage = rootView.findViewById(R.id.iv_guid);
    }
}
