/*
 * Every method builds a parameter map and hands it to TrackingReporter under the type ORDER_NAVI.
 * Order-based calls go through report, which uses the order's uuid, or an empty one when the order
 * is null. Distance and duration are added only when a route path is present; with a null path the
 * entry holds only code, calcType and cost.
 */
package orderlog;

import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.bean.T3Location;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.t3_tracking_report.TrackingReporter;

import java.util.HashMap;
import java.util.Map;

import navimodel.CalcRouteResult;
import navimodel.NaviInfo;
import navimodel.NaviLocation;
import route.RoutePath;

/**
 * The trace of an order's navigation (pick-up and trip): route calculations (cost in ms, -1 when
 * it failed), reroutes, guidance, locations and arrival, each reported under the order's uuid.
 */
public final class OrderNaviLogger {
    private static final String TYPE = "ORDER_NAVI";

    private OrderNaviLogger() {
    }

    /**
     * A negative cost marks a failed calculation: cost -1 gives the message "calc route failed",
     * cost 350 gives "calc route".
     */
    public static void logCalcRoute(OrderDetailEntity order, CalcRouteResult result, long costMs) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", result.getCode());
        params.put("calcType", result.getCalcType());
        params.put("cost", costMs);
        RoutePath path = result.getPath();
        if (path != null) {
            params.put("distance", path.getDistance());
            params.put("duration", path.getDuration());
        }
        report(order, costMs < 0 ? "calc route failed" : "calc route", params);
    }

    public static void logRerouteYaw(OrderDetailEntity order, RoutePath path, long costMs) {
        report(order, "yaw reroute", pathParams(path, costMs));
    }

    public static void logSwitchAlternative(OrderDetailEntity order, RoutePath path, long costMs) {
        report(order, "switch alternative", pathParams(path, costMs));
    }

    public static void logNaviInfo(OrderDetailEntity order, NaviInfo info) {
        Map<String, Object> params = new HashMap<>();
        params.put("remainDistance", info.getRemainDistance());
        params.put("remainTime", info.getRemainTime());
        report(order, "navi info", params);
    }

    public static void logLocation(OrderDetailEntity order, NaviLocation location) {
        // The fix's lat, lng, speed and bearing, plus whether it was matched onto the route.
        Map<String, Object> params = locationParams(location.getLocation());
        params.put("matched", location.isMatched());
        report(order, "location", params);
    }

    public static void logArrive(OrderDetailEntity order) {
        // Carries no parameters.
        report(order, "arrive", null);
    }

    /**
     * Takes the uuid directly rather than an order. When both are given, the lat and lng of latLng
     * overwrite those of location in the map while speed and bearing stay from location; with
     * neither, the map is empty.
     */
    public static void logUserLocation(String orderUuid, T3LatLng latLng, T3Location location) {
        Map<String, Object> params = location != null ? locationParams(location) : new HashMap<>();
        if (latLng != null) {
            params.put("lat", latLng.getLatitude());
            params.put("lng", latLng.getLongitude());
        }
        TrackingReporter.report(TYPE, "user location", orderUuid, "", params);
    }

    /**
     * Shared by yaw reroutes and alternative switches, so their entries differ only in message.
     */
    private static Map<String, Object> pathParams(RoutePath path, long costMs) {
        Map<String, Object> params = new HashMap<>();
        params.put("cost", costMs);
        if (path != null) {
            params.put("distance", path.getDistance());
            params.put("duration", path.getDuration());
        }
        return params;
    }

    /**
     * A fresh map on each call, since logLocation adds matched to the one it gets back.
     */
    private static Map<String, Object> locationParams(T3Location location) {
        Map<String, Object> params = new HashMap<>();
        params.put("lat", location.getLatitude());
        params.put("lng", location.getLongitude());
        params.put("speed", location.getSpeed());
        params.put("bearing", location.getBearing());
        return params;
    }

    private static void report(OrderDetailEntity order, String message, Map<String, Object> params) {
        TrackingReporter.report(TYPE, message, order != null ? order.orderUuid : "", "", params);
    }
}
