// Stand-in for the Tencent NaviX SDK's navigator configuration (the SDK can't be had here).
package com.tencent.navix.api;

public class NavigatorConfig {
    private final String developerKey;
    private final String deviceId;
    private final String deviceModel;

    public NavigatorConfig(String developerKey, String deviceId, String deviceModel) {
        this.developerKey = developerKey;
        this.deviceId = deviceId;
        this.deviceModel = deviceModel;
    }

    public String getDeveloperKey() {
        return developerKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }
}
