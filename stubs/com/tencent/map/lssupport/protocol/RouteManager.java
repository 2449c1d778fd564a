// Stand-in for the Tencent driver-sync SDK's route manager (the SDK can't be had here): the routes of the session and
// which one the driver uses.
package com.tencent.map.lssupport.protocol;

import com.tencent.map.lssupport.bean.TLSBRoute;

import java.util.ArrayList;
import java.util.List;

public class RouteManager {
    private final List<TLSBRoute> routes = new ArrayList<>();
    private String usingRouteId;

    /** The session replaces its routes with a search's result. */
    public void setRoutes(List<TLSBRoute> found) {
        routes.clear();
        routes.addAll(found);
    }

    public List<TLSBRoute> getRoutes() {
        return routes;
    }

    public void useRouteIndex(int index) {
        if (index >= 0 && index < routes.size()) usingRouteId = routes.get(index).getRouteId();
    }

    public void useRouteId(String routeId) {
        usingRouteId = routeId;
    }

    public String getUsingRouteId() {
        return usingRouteId;
    }

    public TLSBRoute editRelayRoute(String routeId) {
        for (TLSBRoute r : routes) {
            if (r.getRouteId().equals(routeId)) return r;
        }
        return null;
    }
}
