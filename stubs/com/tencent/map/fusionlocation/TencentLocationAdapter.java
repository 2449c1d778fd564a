// Stand-in for the Tencent fusion-location adapter (the location SDK can't be had here): whether mock GPS is allowed.
package com.tencent.map.fusionlocation;

public final class TencentLocationAdapter {
    private static boolean mockGpsEnabled;

    private TencentLocationAdapter() {
    }

    public static void setMockGpsEnable(boolean enable) {
        mockGpsEnabled = enable;
    }

    public static boolean isMockGpsEnabled() {
        return mockGpsEnabled;
    }
}
