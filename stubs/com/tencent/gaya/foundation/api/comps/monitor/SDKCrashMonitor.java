// Stand-in for the Tencent Gaya framework's crash monitor (the crash-report service can't be had here).
package com.tencent.gaya.foundation.api.comps.monitor;

public interface SDKCrashMonitor {
    void setDeviceId(String deviceId);

    void setDeviceModel(String model);

    void setProductKey(String product, String key);

    void setProductUserId(String product, String userId);

    void setProductVersion(String product, String version);

    void reportCaughtException(Thread thread, Throwable ex, String message, byte[] extraInfo, boolean upload);
}
