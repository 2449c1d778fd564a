// Stand-in for the Tencent driver-sync SDK's configuration (the SDK can't be had here).
package com.tencent.map.lssupport.bean;

public class TLSConfigPreference {
    private String deviceId, accountId, key, secretKey, netConfigFileName;
    private boolean allTimeLocation, debuggable;

    public static TLSConfigPreference create() {
        return new TLSConfigPreference();
    }

    public TLSConfigPreference setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public TLSConfigPreference setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public TLSConfigPreference setKey(String key) {
        this.key = key;
        return this;
    }

    public TLSConfigPreference setSecretKey(String secretKey) {
        this.secretKey = secretKey;
        return this;
    }

    public TLSConfigPreference setNetConfigFileName(String name) {
        netConfigFileName = name;
        return this;
    }

    public TLSConfigPreference setAllTimeLocation(boolean allTime) {
        allTimeLocation = allTime;
        return this;
    }

    public TLSConfigPreference setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
        return this;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
