// Stand-in for the Tencent NaviX SDK's driving route (the SDK can't be had here).
package com.tencent.navix.api.model;

import java.util.List;

public class NavDriveRoute extends NavRoute {
    public NavDriveRoute(String routeId, List<NavSearchPoint> points, int distance) {
        super(routeId, points, distance);
    }
}
