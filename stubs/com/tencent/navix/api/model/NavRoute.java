// Stand-in for the Tencent NaviX SDK's planned route (the SDK can't be had here): its id, points and length.
package com.tencent.navix.api.model;

import java.util.List;

public class NavRoute {
    private final String routeId;
    private final List<NavSearchPoint> points;
    private final int distance;

    public NavRoute(String routeId, List<NavSearchPoint> points, int distance) {
        this.routeId = routeId;
        this.points = points;
        this.distance = distance;
    }

    public String getRouteId() {
        return routeId;
    }

    public List<NavSearchPoint> getPoints() {
        return points;
    }

    /** Metres. */
    public int getDistance() {
        return distance;
    }
}
