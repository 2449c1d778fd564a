// Stand-in for the Tencent location SDK's listener (the SDK can't be had here): a fix with its error code (0 is a fix).
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
