// Stand-in for the Tencent driver-sync SDK's route (the SDK can't be had here): a synced route and its remaining time
// and distance.
package com.tencent.map.lssupport.bean;

public class TLSBRoute {
    private final String routeId;
    private final int recalculateType;
    private final long remainingTime;
    private final int remainingDistance;
    private boolean relayOrderRoute;

    public TLSBRoute(String routeId, int recalculateType, long remainingTime, int remainingDistance) {
        this.routeId = routeId;
        this.recalculateType = recalculateType;
        this.remainingTime = remainingTime;
        this.remainingDistance = remainingDistance;
    }

    public String getRouteId() {
        return routeId;
    }

    public int getRecalculateType() {
        return recalculateType;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public int getRemainingDistance() {
        return remainingDistance;
    }

    public TLSBRoute setRelayOrderRoute(boolean relay) {
        relayOrderRoute = relay;
        return this;
    }

    public boolean isRelayOrderRoute() {
        return relayOrderRoute;
    }
}
