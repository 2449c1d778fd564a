// Stand-in for the Tencent location SDK's fix (the SDK can't be had here).
package com.tencent.map.geolocation;

public interface TencentLocation {
    double getLatitude();

    double getLongitude();
}
