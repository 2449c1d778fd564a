// Stand-in for the Tencent driver-sync (LS) SDK's session (its sync service can't be had here): keeps the synced
// order, relay order, routes and uploaded positions as state, plans routes as straight legs through the given points
// (length by great-circle distance), answers a navigation-session pull from that state, and reports each upload done
// to its listeners. Results are delivered on the main looper.
package com.tencent.map.lsdriver;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.map.lsdriver.lsd.listener.DriDataListener;
import com.tencent.map.lssupport.bean.TLSBOrder;
import com.tencent.map.lssupport.bean.TLSBPosition;
import com.tencent.map.lssupport.bean.TLSBRoute;
import com.tencent.map.lssupport.bean.TLSConfigPreference;
import com.tencent.map.lssupport.bean.TLSDWayPointInfo;
import com.tencent.map.lssupport.bean.TLSLatlng;
import com.tencent.map.lssupport.protocol.RouteManager;
import com.tencent.map.lssupport.protocol.SyncProtocol;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavRoutePlan;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.api.plan.DriveRoutePlanOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class TSLDExtendManager {
    public interface NaviSessionCallback {
        void onSession(String webServiceRequestId, String usingRouteId);
    }

    public static class OrderManager {
        private TLSBOrder relayOrder;

        public TLSBOrder addRelayOrder() {
            relayOrder = new TLSBOrder();
            return relayOrder;
        }

        public TLSBOrder getRelayOrder() {
            return relayOrder;
        }
    }

    private static int nextRoute;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<DriDataListener.ITLSDriverListener> listeners = new CopyOnWriteArrayList<>();
    private final TLSBOrder order = new TLSBOrder();
    private final OrderManager orderManager = new OrderManager();
    private final RouteManager routeManager = new RouteManager();
    private final List<TLSBPosition> pending = new ArrayList<>();
    private final List<TLSBPosition> uploaded = new ArrayList<>();
    private final String sessionId = UUID.randomUUID().toString();
    private TLSConfigPreference config;
    private NavigatorDrive navigator;
    private boolean netConfig, fetchPassengerPositions, started;

    public static TSLDExtendManager newInstance() {
        return new TSLDExtendManager();
    }

    public void switchToNetConfig(boolean on) {
        netConfig = on;
    }

    public void init(Context context, TLSConfigPreference config) {
        this.config = config;
    }

    public void setNaviManager(NavigatorDrive navigator) {
        this.navigator = navigator;
    }

    public void fetchPassengerPositionsEnabled(boolean enabled) {
        fetchPassengerPositions = enabled;
    }

    public void addTLSDriverListener(DriDataListener.ITLSDriverListener listener) {
        listeners.add(listener);
    }

    public void removeTLSDriverListener(DriDataListener.ITLSDriverListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void destroy() {
        started = false;
        listeners.clear();
        pending.clear();
    }

    public TLSBOrder getTlsbOrder() {
        return order;
    }

    public OrderManager getOrderManager() {
        return orderManager;
    }

    public RouteManager getRouteManager() {
        return routeManager;
    }

    public List<TLSBPosition> getUploadedPositions() {
        return uploaded;
    }

    /**
     * This stub ignores the order id and the plan options, so the same points always give the same
     * one straight route. The navigation SDK it imitates plans routes along roads and applies the
     * options.
     */
    public void searchCarRoutes(String orderId, NavSearchPoint from, NavSearchPoint to, List<TLSDWayPointInfo> wayPoints,
                                DriveRoutePlanOptions options, DriDataListener.ISearchCallBack callback) {
        List<NavSearchPoint> points = new ArrayList<>();
        if (from != null) points.add(from);
        for (TLSDWayPointInfo w : wayPoints) points.add(new NavSearchPoint(w.getLat(), w.getLng()));
        if (to != null) points.add(to);
        if (from == null || points.size() < 2) {
            main.post(() -> callback.onInternalError(-1, "start or end point missing"));
            return;
        }
        NavDriveRoute route = new NavDriveRoute("route_" + (++nextRoute), points, length(points));
        routeManager.setRoutes(Collections.singletonList(new TLSBRoute(route.getRouteId(), 0, 0, route.getDistance())));
        main.post(() -> callback.onResultCallback(new NavRoutePlan<>(Collections.singletonList(route)), null));
    }

    public void searchCarRoutes(String orderId, NavSearchPoint from, List<TLSDWayPointInfo> wayPoints,
                                DriveRoutePlanOptions options, DriDataListener.ISearchCallBack callback) {
        searchCarRoutes(orderId, from, null, wayPoints, options, callback);
    }

    /**
     * This stub ignores the policy and the way points, so only the two end points make the relay
     * route.
     */
    public void searchRelayRoutes(String relayOrderId, TLSLatlng from, TLSLatlng to, DrivingParam.Policy policy,
                                  Object wayPoints, SyncProtocol.OnSearchResultListener listener) {
        List<NavSearchPoint> points = new ArrayList<>();
        points.add(new NavSearchPoint(from.getLatitude(), from.getLongitude()));
        points.add(new NavSearchPoint(to.getLatitude(), to.getLongitude()));
        TLSBRoute route = new TLSBRoute("relay_" + (++nextRoute), 0, 0, length(points));
        List<TLSBRoute> routes = new ArrayList<>(routeManager.getRoutes());
        routes.add(route);
        routeManager.setRoutes(routes);
        main.post(() -> listener.onSuccess(new ArrayList<>(Collections.singletonList(route))));
    }

    /** Hands over the session's request id and the route in use ("" when none). */
    public void pullNaviSession(NaviSessionCallback callback) {
        String using = routeManager.getUsingRouteId();
        main.post(() -> callback.onSession(sessionId, using != null ? using : ""));
    }

    public void uploadPosition(TLSBPosition position) {
        pending.add(position);
    }

    public void uploadImmediately() {
        uploaded.addAll(pending);
        pending.clear();
        main.post(() -> {
            for (DriDataListener.ITLSDriverListener l : listeners) l.onPushPositionSuc();
        });
    }

    public void uploadUsingRoute() {
        uploadRoutes();
    }

    public void uploadRoutes() {
        main.post(() -> {
            for (DriDataListener.ITLSDriverListener l : listeners) l.onPushRouteSuc();
        });
    }

    public void removeRelayOrder() {
        orderManager.relayOrder = null;
    }

    private static int length(List<NavSearchPoint> points) {
        double metres = 0;
        for (int i = 1; i < points.size(); i++) {
            NavSearchPoint a = points.get(i - 1), b = points.get(i);
            double dLat = Math.toRadians(b.latitude - a.latitude), dLng = Math.toRadians(b.longitude - a.longitude);
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                    * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            metres += 2 * 6371000 * Math.asin(Math.sqrt(h));
        }
        return (int) Math.round(metres);
    }
}
