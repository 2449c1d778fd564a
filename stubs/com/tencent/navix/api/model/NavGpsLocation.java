// Stand-in for the Tencent NaviX SDK's GPS fix (the SDK can't be had here): a driven location handed to route planning.
package com.tencent.navix.api.model;

public class NavGpsLocation {
    public double latitude;
    public double longitude;
    public double altitude;
    public float accuracy;
    public float direction;
    public float velocity;
    public long time;
}
