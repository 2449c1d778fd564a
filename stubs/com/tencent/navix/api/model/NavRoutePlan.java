// Stand-in for the Tencent NaviX SDK's route plan (the SDK can't be had here): the routes a search found.
package com.tencent.navix.api.model;

import java.util.List;

public class NavRoutePlan<T extends NavRoute> {
    private final List<T> routes;

    public NavRoutePlan(List<T> routes) {
        this.routes = routes;
    }

    public List<T> getRoutes() {
        return routes;
    }
}
