// Stand-in for the track report SDK (com.briletia.trackreport), which cannot be had here. It
// keeps the reporting session (who is logged in, from which device) and the socket state that the
// SDK would attach to its reports; nothing is uploaded.
package com.briletia.trackreport;

import com.briletia.trackreport.common.DeviceType;

public final class T3TrackReport {
    private static final T3TrackReport INSTANCE = new T3TrackReport();

    private String driverUuid;
    private String cityCode;
    private String vin;
    private DeviceType deviceType;
    private boolean socketConnected;

    private T3TrackReport() {
    }

    public static T3TrackReport getInstance() {
        return INSTANCE;
    }

    public synchronized void login(String driverUuid, String cityCode, String vin, DeviceType deviceType) {
        this.driverUuid = driverUuid;
        this.cityCode = cityCode;
        this.vin = vin;
        this.deviceType = deviceType;
    }

    public synchronized void logout() {
        driverUuid = null;
        cityCode = null;
        vin = null;
        deviceType = null;
    }

    public synchronized boolean isLogin() {
        return driverUuid != null;
    }

    public synchronized void setSocketConnect(boolean connected) {
        this.socketConnected = connected;
    }

    public synchronized boolean isSocketConnect() {
        return socketConnected;
    }
}
