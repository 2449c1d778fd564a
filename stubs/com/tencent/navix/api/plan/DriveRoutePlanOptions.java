// Stand-in for the Tencent NaviX SDK's driving plan options (the SDK can't be had here): the ids and scene a route is
// planned with, and the driven fixes before it.
package com.tencent.navix.api.plan;

import com.tencent.navix.api.model.NavGpsLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects route-plan options through a builder whose setters each return the builder for
 * chaining; build hands its values to final fields, leaving unset ids null, the scene 0 and the
 * pre-location list empty.
 */
public class DriveRoutePlanOptions {
    public final String webServiceRequestId;
    public final String initialRouteId;
    public final String userId;
    public final int naviScene;
    public final List<NavGpsLocation> preLocations;

    private DriveRoutePlanOptions(Builder b) {
        webServiceRequestId = b.webServiceRequestId;
        initialRouteId = b.initialRouteId;
        userId = b.userId;
        naviScene = b.naviScene;
        preLocations = b.preLocations;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String webServiceRequestId, initialRouteId, userId;
        private int naviScene;
        private List<NavGpsLocation> preLocations = new ArrayList<>();

        public Builder webServiceRequestId(String id) {
            webServiceRequestId = id;
            return this;
        }

        public Builder initialRouteID(String id) {
            initialRouteId = id;
            return this;
        }

        public Builder userId(String id) {
            userId = id;
            return this;
        }

        public Builder naviScene(int scene) {
            naviScene = scene;
            return this;
        }

        public Builder preLocations(List<NavGpsLocation> locations) {
            preLocations = locations;
            return this;
        }

        public DriveRoutePlanOptions build() {
            return new DriveRoutePlanOptions(this);
        }
    }
}
