/*
 * Listens for GPS fixes and satellite status from the Android location manager. Each fix has its
 * coordinates converted through the map factory and is kept as the latest location, which a caller
 * takes out once through takeLocation. Satellite-status events add to shared static counters and
 * to a static queue of recent records. The static statistics methods read these. startLocation
 * must run before status events arrive, because it creates the queue the listener writes into.
 * stopLocation unregisters both listeners and drops the manager.
 */
package app.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import app.storage.Logger;

import queue.LimitedQueue;

import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.t3_tracking_report.TrackingReporter;

import java.util.List;

public class GpsLocationClient {

    public static final String TAG = "GPSLocationClient";
    /**
     * Signal-to-noise threshold a satellite must exceed to count as visible in the status log.
     */
    public final static float minSnr = 20f;

    public Location lastLocation;
    /**
     * Running totals shared by all instances; getAverageSatellites divides the sum by the count,
     * and resetSatelliteStats zeroes both.
     */
    public static int satelliteSum;
    public static int fixCount;
    /**
     * Set false by each new fix and true by takeLocation, so one fix is handed out at most once.
     */
    public boolean locationConsumed;

    public LocationManager locationManager;

    /**
     * Holds the used-satellite count of recent status events; it is rebuilt with a limit of 10 on
     * each startLocation call.
     */
    public static LimitedQueue<FixRecord> recentLocations;

    public static class FixRecord {
        public int satelliteCount;
        public long timeMillis;

        public FixRecord(int sc) {
            this.satelliteCount = sc;
            this.timeMillis = System.currentTimeMillis();
        }
    }

    public void stopLocation() {
        try {
            if (locationManager != null) {
                locationManager.removeUpdates(locationListener);
                locationManager.removeGpsStatusListener(gpsStatusListener);
                // Clearing the manager makes later satellite-status events return early in the
                // status listener.
                locationManager = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        LogExtKt.log(TAG, "destroyLocation");
    }

    public Location takeLocation() {
        Location location = null;
        // A fix that was already taken returns null, not the stale location.
        if (!locationConsumed) {
            location = lastLocation;
        }
        locationConsumed = true;
        return location;
    }


    public LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                locationConsumed = false;
                // The Location object itself is changed to the converted coordinates; when
                // conversion returns null, the raw GPS values stay.
                T3LatLng latLng = T3MapFactory.convertFromGps(location.getLatitude(), location.getLongitude());
                if (latLng != null) {
                    location.setLatitude(latLng.getLatitude());
                    location.setLongitude(latLng.getLongitude());
                }
                lastLocation = location;
                int satellites = 0;
                Bundle extras = location.getExtras();
                if (extras != null) {
                    try {
                        // The satellite count from the extras bundle is only logged, and stays 0
                        // if the extras are missing or cannot be read.
                        satellites = extras.getInt("satellites");
                    } catch (Exception ex) {
                        Logger.error(TAG, ex.getMessage());
                    }
                }
                LogExtKt.log(TAG, String.format("location: [%f, %f], type:%s, accuracy:%f, bearing:%f, speed:%f, time:%d, satellites:%d",
                        location.getLongitude(), location.getLatitude(), location.getProvider(),
                        location.getAccuracy(), location.getBearing(), location.getSpeed(), location.getTime(),
                        satellites));
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            TrackingReporter.report("APP_LIFE_ACTIVITY", "关闭" + provider);
        }

        @Override
        public void onProviderEnabled(String provider) {
            TrackingReporter.report("APP_LIFE_ACTIVITY", "打开" + provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

    };

    public GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            switch (event) {
                // 第一次定位
                case GpsStatus.GPS_EVENT_FIRST_FIX:
                    LogExtKt.log(TAG, "第一次定位");
                    break;
                // 卫星状态改变
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    // This guards against status events that arrive after stopLocation has cleared
                    // the manager.
                    if (locationManager == null) return;

                    int total = 0;
                    int used = 0;
                    try {
                        GpsStatus gpsStatus = locationManager.getGpsStatus(null);
                        Iterable<GpsSatellite> allSatellites = gpsStatus.getSatellites();
                        for (GpsSatellite satellite : allSatellites) {
                            // Satellites above minSnr are counted in total for logging only; the
                            // statistics use the count of satellites used in the fix.
                            if (satellite.getSnr() > minSnr) {
                                total++;
                            }
                            if (satellite.usedInFix()) {
                                used++;
                            }
                        }
                        // Each status event counts as one sample even when no satellite is used,
                        // so zero-satellite samples lower the average.
                        fixCount++;
                        satelliteSum += used;
                        recentLocations.offer(new FixRecord(used));
                        LogExtKt.log(TAG, String.format("搜索到可用卫星%d颗, 使用中%d颗", total, used));
                    } catch (Exception ex) {
                        LogExtKt.log(TAG, ex.getMessage());
                    }
                    break;
                // 定位启动
                case GpsStatus.GPS_EVENT_STARTED:
                    LogExtKt.log(TAG, "定位启动");
                    break;
                // 定位结束
                case GpsStatus.GPS_EVENT_STOPPED:
                    LogExtKt.log(TAG, "定位结束");
                    break;
            }
        }
    };

    public void startLocation(Context context, long interval) {
        // From API 23 on, either fine or coarse permission is enough; with neither, nothing is
        // registered.
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED &&
                    context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        boolean enable = providers.contains(LocationManager.GPS_PROVIDER);
        // The method returns without listening if the GPS provider is disabled, and in that case
        // the queue is not recreated.
        if (!enable) return;

        try {
            locationManager.addGpsStatusListener(gpsStatusListener);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    Math.max(1000, interval), 0, locationListener);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        LogExtKt.log(TAG, "startLocation");
        recentLocations = new LimitedQueue<>(10);
    }

    public static int getAverageSatellites() {
        if (fixCount > 0 && satelliteSum > 0) {
            // Integer division truncates: a sum of 25 over 3 samples gives 8.
            return satelliteSum / fixCount;
        } else {
            return 0;
        }
    }

    /**
     * Returns the smallest used-satellite count among records from the last 10 seconds, or -1 if
     * there are none or the queue was never created; for example, records of 7, 5 and 9 give 5.
     */
    public static int getRecentAccuracy() {
        long now = System.currentTimeMillis();
        int minSp = -1;
        if (recentLocations != null) {
            for (FixRecord record : recentLocations) {
                if (now - record.timeMillis < 10 * 1000
                        && (minSp == -1 || record.satelliteCount < minSp)) {
                    minSp = record.satelliteCount;
                }
            }
        }
        return minSp;
    }

    public static void resetSatelliteStats() {
        fixCount = 0;
        satelliteSum = 0;
    }

}
