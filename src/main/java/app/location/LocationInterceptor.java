/*
 * Filters incoming locations and watches for location faults that should force the driver off
 * work. handleNewLocation accepts type-1 fixes directly. It checks other fixes against the last
 * accepted one, using a speed-based distance bound. If that fails, it falls back to a buffer of
 * recent candidates that must agree with each other. handleErrorLocation sends error codes to a
 * stalled-position timer and to a timer for permission or fake-location faults. Once a configured
 * number of minutes passes, either timer calls workOff on the user repository and, on code 200,
 * posts a WorkEvent. Both timers are reset when the tracking switch changes.
 */
package app.location;

import androidx.annotation.Nullable;

import app.storage.AppStateTracker;

import analytics.SensorsTracker;

import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.driver.map.bean.T3Location;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.WorkEvent;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.socket.SocketData;

import cl.ServiceLocator;

import geo.CoordinateUtils;


import queue.LimitedQueue;
import org.greenrobot.eventbus.EventBus;

public class LocationInterceptor {
    /**
     * Only gates handleErrorLocation; filtering runs whatever its value.
     */
    public boolean trackingEnabled;
    public T3Location lastLocation;
    /**
     * Anchor that new non-type-1 fixes are measured against; null means the next fix goes through
     * the candidate buffer.
     */
    public T3Location lastAcceptedLocation;
    public int capacity;
    public int speedLimit;
    public LimitedQueue<T3Location> recentLocations;

    public boolean filterEnabled = true;

    public final static String TAG = "LocationInterceptor";

    public LocationInterceptor(int speedLimit, int capacity) {
        // The buffer starts with a limit of capacity and is raised to capacity * 2 once a location
        // is accepted or reset.
        recentLocations = new LimitedQueue<>(capacity);
        this.speedLimit = speedLimit;
        this.capacity = capacity;
        lastPermissionCheckTime = 0;
        lastTimeoutCheckTime = System.currentTimeMillis();
    }

    public final float estimateDistance(T3Location nextLocation, T3Location lastLocation) {
        if (nextLocation == null || lastLocation == null) {
            return Float.MAX_VALUE;
        }
        // Speeds are divided by 3.6, treating them as km/h turned into m/s, and the result is
        // never below speedLimit. For example, speedLimit 30 with speeds of 72 km/h gives 20, so
        // 30 is used.
        float maxSpeed = Math.max(speedLimit, (Math.max(nextLocation.getSpeed(), lastLocation.getSpeed()) / 3.6f));
        // The time gap is in whole seconds with a floor of 2: a 5000 ms gap at 30 gives 150, and a
        // 500 ms gap gives 2 * 30 = 60. A null argument returns Float.MAX_VALUE, so any distance
        // passes.
        return maxSpeed * (int) Math.max(2, (nextLocation.getTime() - lastLocation.getTime()) / 1000);
    }

    public final float lineDistance(T3Location nextLocation, T3Location lastLocation) {
        if (nextLocation == null || lastLocation == null) {
            return 0;
        }
        // Identical coordinates short-circuit to 0 without calling the distance routine.
        if (nextLocation.getLatitude() == lastLocation.getLatitude() &&
                nextLocation.getLongitude() == lastLocation.getLongitude()) {
            return 0;
        }
        return CoordinateUtils.distance(nextLocation.getLongitude(), nextLocation.getLatitude(),
                lastLocation.getLongitude(), lastLocation.getLatitude());
    }

    public long lastTimeoutCheckTime;

    public final void checkLocationTimeout(T3Location nextLocation) {
        // Any movement restarts the stall window; only an unchanged position lets the configured
        // minutes run out.
        if (!nextLocation.isSamePosition(lastLocation)) {
            //位置移动，重置
            lastTimeoutCheckTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - lastTimeoutCheckTime > 60 * 1000L * DriverAppStrategy.INSTANCE.getConfig().getConstLocationTimeout()) {
            // The window restarts before the request, so a stalled device triggers at most once
            // per configured period.
            lastTimeoutCheckTime = System.currentTimeMillis();
            ServiceLocator.getInstance().getComponent().getUserRepository().workOff(TAG, new NetCallback<String>() {
                @Override
                public void onSuccess(String flag, int code, @Nullable String msg, String result) {
                    if (code == 200) {
                        SocketData messageMock = new SocketData();
                        messageMock.report = "异常下线";
                        messageMock.content = "检测到您位置信息异常，为避免影响您接单，请检查定位功能。";
                        messageMock.extendDetail = "长时间位置不更新";
                        EventBus.getDefault().post(new WorkEvent(2020, messageMock));
                    }
                }

                @Override
                public void onError(String flag, int code, @Nullable String msg) {

                }
            });

            // 上报埋点
            SensorsTracker.instance.putEventParam("B_TrackReportError", "scene", -4)
                    .putParam("latitude", nextLocation.getLatitude())
                    .putParam("longitude", nextLocation.getLongitude())
                    .putParam("ext0", AppStateTracker.getInstance().isForeground() ? "1" : "0")
                    .flushEvents();
        }
        // Updated on every call, so the next call compares against this fix.
        lastLocation = nextLocation;
    }

    public long lastPermissionCheckTime;

    /***
     *
     * @param errorCode 1 使用模拟定位，2 定位权限异常，其他为位置信息异常
     */
    public final void handlePermissionError(T3Location locationT3, int errorCode) {
        // The first fault only starts the clock; a later fault after the configured minutes
        // triggers the work-off, and the clock restarts then.
        if (lastPermissionCheckTime == 0) {
            lastPermissionCheckTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - lastPermissionCheckTime > 60 * 1000L * DriverAppStrategy.INSTANCE.getConfig().getConstLocationPermissionTimeout()) {
            lastPermissionCheckTime = System.currentTimeMillis();
            UserRepository userRepository = ServiceLocator.getInstance().getComponent().getUserRepository();
            userRepository.workOff(TAG, new NetCallback<String>() {
                @Override
                public void onSuccess(String flag, int code, String msg, String result) {
                    if (code == 200) {
                        SocketData socketData = new SocketData();
                        socketData.report = "异常下线";
                        // Codes 1 and 2 pick their own messages; any other code, such as the 3
                        // passed for bad location data, gets the generic message.
                        if (errorCode == 1) {
                            socketData.content = "检测到您位置信息异常，为避免影响您接单，请关闭模拟定位应用。";
                            socketData.extendDetail = "使用模拟定位软件";
                        } else if (errorCode == 2) {
                            socketData.content = "检测到您位置信息异常，为避免影响您接单，请打开定位权限。";
                            socketData.extendDetail = "定位权限异常";
                        } else {
                            socketData.content = "检测到您位置信息异常，为避免影响您接单，请检查设备是否插入sim卡、开启移动网络或开启了wifi模块。";
                            socketData.extendDetail = "位置信息异常";
                        }

                        EventBus.getDefault().post(new WorkEvent(2020, socketData));
                    }
                }

                @Override
                public void onError(String flag, int code, String msg) {

                }
            });

            // Only code 1 records a fake-location tracking event; every other code only writes an
            // API log line.
            if (errorCode == 1) {
                userRepository.printApiLog("长时间使用模拟定位软件，自动下线" + userRepository.getAccount());

                SensorsTracker.instance.putEventParam("B_fake_location", "mapType", 2)
                        .putParam("latitude", locationT3.getLatitude())
                        .putParam("longitude", locationT3.getLongitude())
                        .flushEvents();

            } else {
                userRepository.printApiLog("长时间关闭定位，自动下线" + userRepository.getAccount());
            }
        }
    }

    public float lastBearing;

    public final boolean handleNewLocation(T3Location location) {
        // With filtering off, every location is accepted, and the anchor and buffer are left
        // untouched.
        if (!filterEnabled) {
            return true;
        }

        boolean isValid = false;
        if (location.getLocationType() == 1) {
            // A type-1 fix with zero bearing and zero speed takes the last non-zero bearing, so
            // the heading does not snap to 0 when stopped.
            if (location.getBearing() == 0 && location.getSpeed() == 0) {
                location.setBearing(lastBearing);
            } else {
                lastBearing = location.getBearing();
            }

            isValid = true;
        } else {
            if (lastAcceptedLocation == null || lastAcceptedLocation == null) {
                isValid = judgeNetLocationValid(location);
            } else {
                float lineDis = lineDistance(location, lastAcceptedLocation);
                float estimateDis = estimateDistance(location, lastAcceptedLocation);
                LogExtKt.log(TAG, "handleNewLocation lineDis:" + lineDis + " , estimateDis:" + estimateDis);
                isValid = lineDis <= estimateDis;
                // A failed bound check gets a second chance through the buffer only when the
                // anchor was not type 1.
                if (!isValid && lastAcceptedLocation.getLocationType() != 1) {
                    isValid = judgeNetLocationValid(location);
                }
            }
        }

        if (isValid) {
            lastAcceptedLocation = location;
            // Acceptance empties the candidate buffer and doubles its limit, so later fallback
            // checks need a longer consistent run.
            recentLocations.clear();
            recentLocations.setLimit(capacity * 2);
        }
        return isValid;
    }

    public void handleErrorLocation(T3Location errorLocation, int errorCode) {
        if (!trackingEnabled) return;

        // Code 0 is a normal fix: it feeds the stall timer. A non-mock fix, or one with the
        // anti-fake switch off, clears the permission clock so faults must be continuous to
        // trigger.
        if (errorCode == 0) {
            checkLocationTimeout(errorLocation);
            //模拟定位
            if (errorLocation.isMock() && DriverAppStrategy.INSTANCE.getConfig().getEnableAntiVa2()) {
                LogExtKt.log(TAG, "handleErrorLocation : 使用模拟定位");
                handlePermissionError(errorLocation, 1);
            } else {
                lastPermissionCheckTime = 0;
            }
        } else if (errorCode == 9) {
            //开关打开才上报异常
            if (DriverAppStrategy.INSTANCE.getConfig().getEnableAntiVa2()) {
                LogExtKt.log(TAG, "handleErrorLocation : 使用模拟定位");
                handlePermissionError(errorLocation, 1);
            }
        } else if (errorCode == 2) {
            //定位权限异常
            handlePermissionError(errorLocation, 2);
        } else if (errorCode == 1) {
            //位置信息异常
            handlePermissionError(errorLocation, 3);
        }
    }

    public boolean isValid(T3Location location) {
        return handleNewLocation(location);
    }

    //判断当前位置是否有效
    public final boolean judgeNetLocationValid(T3Location location) {
        boolean isGood = false;
        // When the queue reports full, the fix is accepted only if it is within the speed bound of
        // the newest buffered fix. With capacity 3 before any acceptance, three buffered fixes are
        // needed before a fourth can pass.
        if (recentLocations.isFull()) {
            float d1 = lineDistance(location, recentLocations.getLast());
            float d2 = estimateDistance(location, recentLocations.getLast());
            LogExtKt.log(TAG, "judgeNetLocationValid1 lineDis:" + d1 + " , estimateDis:" + d2);
            isGood = d1 <= d2;
        } else if (!recentLocations.isEmpty()) {
            float d1 = lineDistance(location, recentLocations.getLast());
            float d2 = estimateDistance(location, recentLocations.getLast());
            LogExtKt.log(TAG, "judgeNetLocationValid2 lineDis:" + d1 + " , estimateDis:" + d2);
            // In a partly filled buffer, an inconsistent fix clears the run so the count starts
            // again from this fix.
            if (d1 > d2) {
                recentLocations.clear();
            }
        }
        // Every fix is buffered, whether or not it is accepted.
        recentLocations.offer(location);
        return isGood;
    }

    public void resetLastLocation(T3Location location) {
        // Forces a new anchor with the same buffer reset as an accepted fix.
        lastAcceptedLocation = location;
        recentLocations.clear();
        recentLocations.setLimit(capacity * 2);
    }

    public void setTrackingEnabled(boolean enabled) {
        // Only a real change resets state: lastLocation is cleared, and both fault timers restart.
        if (this.trackingEnabled != enabled) {
            this.trackingEnabled = enabled;
            lastLocation = null;
            lastPermissionCheckTime = 0;
            lastTimeoutCheckTime = System.currentTimeMillis();
        }
    }

    public void setFilterEnabled(boolean enabled) {
        // Changing the switch drops the anchor and candidates so filtering starts fresh; the
        // buffer limit is left as it was.
        if (this.filterEnabled != enabled) {
            this.filterEnabled = enabled;
            lastAcceptedLocation = null;
            recentLocations.clear();
        }
    }
}
