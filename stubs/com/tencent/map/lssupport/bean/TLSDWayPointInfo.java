// Stand-in for the Tencent driver-sync SDK's way point (the SDK can't be had here): a stop of an order, pickup (1) or
// drop-off (2).
package com.tencent.map.lssupport.bean;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class TLSDWayPointInfo {
    private final String order;
    private final double lat, lng;
    private final int type;

    private TLSDWayPointInfo(Builder b) {
        order = b.order;
        lat = b.lat;
        lng = b.lng;
        type = b.type;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getOrder() {
        return order;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getType() {
        return type;
    }

    public static class Builder {
        private String order;
        private double lat, lng;
        private int type;

        public Builder order(String order) {
            this.order = order;
            return this;
        }

        public Builder latLng(LatLng latLng) {
            lat = latLng.latitude;
            lng = latLng.longitude;
            return this;
        }

        public Builder latLng(TLSLatlng latLng) {
            if (latLng != null) {
                lat = latLng.getLatitude();
                lng = latLng.getLongitude();
            }
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public TLSDWayPointInfo build() {
            return new TLSDWayPointInfo(this);
        }
    }
}
