// Stand-in for the track report SDK (com.briletia.trackreport), which cannot be had here. It
// keeps the reporting session (who is logged in, from which device) and the socket state that the
// SDK would attach to its reports, and reports the car's position as the SDK does: while a driver
// is logged in, each fix of the app's location (LocationManager2) goes to the back end over the push
// socket as a CUSTOM frame {latitude, longitude, timestamp}, when the socket is connected (the last
// fix again once it connects).
package com.briletia.trackreport;

import com.briletia.car.driver.mapbiz.LocationManager2;
import com.briletia.driver.map.bean.T3Location;
import com.briletia.trackreport.common.DeviceType;
import com.google.gson.JsonObject;
import com.t3.socket.T3SocketClient;
import com.t3.socket.common.MessageType;

public final class T3TrackReport {
    private static final T3TrackReport INSTANCE = new T3TrackReport();

    private final LocationManager2.LocationListener2 tracker = this::onLocation;

    private String driverUuid;
    private String cityCode;
    private String vin;
    private DeviceType deviceType;
    private boolean socketConnected;
    private T3Location lastFix;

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
        lastFix = LocationManager2.lastLocation();
        LocationManager2.addLocationListener(tracker);
        report();
    }

    public synchronized void logout() {
        driverUuid = null;
        cityCode = null;
        vin = null;
        deviceType = null;
        LocationManager2.removeLocationListener(tracker);
        lastFix = null;
    }

    public synchronized boolean isLogin() {
        return driverUuid != null;
    }

    public synchronized void setSocketConnect(boolean connected) {
        this.socketConnected = connected;
        report();
    }

    public synchronized boolean isSocketConnect() {
        return socketConnected;
    }

    private synchronized void onLocation(T3Location fix) {
        if (fix != null) {
            lastFix = fix;
            report();
        }
    }

    private void report() {
        if (driverUuid == null || !socketConnected || lastFix == null) {
            return;
        }
        JsonObject point = new JsonObject();
        point.addProperty("latitude", lastFix.getLatitude());
        point.addProperty("longitude", lastFix.getLongitude());
        point.addProperty("timestamp", lastFix.getTime());
        T3SocketClient.INSTANCE.send(point.toString(), MessageType.CUSTOM);
    }
}
