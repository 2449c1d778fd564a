// Stand-in for the Tencent driver-sync SDK's position (the SDK can't be had here): one fix to upload.
package com.tencent.map.lssupport.bean;

public class TLSBPosition {
    public double latitude;
    public double longitude;
    public double accuracy;
    public double altitude;
    public double bearing;
    public double velocity;
    public long time;
}
