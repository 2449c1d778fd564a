// Stand-in for the Tencent NaviX SDK's route search point (the SDK can't be had here): a coordinate with its POI.
package com.tencent.navix.api.model;

public class NavSearchPoint {
    public double latitude;
    public double longitude;
    public String poiId;
    public String poiName;
    public int locationType;

    public NavSearchPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
