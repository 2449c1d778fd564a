// Stand-in for the Tencent NaviX SDK's driving navigator (the navigation engine can't be had here): keeps which route
// is being navigated, and whether as a simulation.
package com.tencent.navix.api.navigator;

public class NavigatorDrive {
    private String routeId;
    private boolean simulating;

    public void startNavi(String routeId) {
        this.routeId = routeId;
        simulating = false;
    }

    public void startSimulateNavi(String routeId) {
        this.routeId = routeId;
        simulating = true;
    }

    public void stopNavi() {
        routeId = null;
        simulating = false;
    }

    public boolean isNavigating() {
        return routeId != null;
    }

    public boolean isSimulating() {
        return simulating;
    }

    public String getRouteId() {
        return routeId;
    }
}
