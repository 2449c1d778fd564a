package com.briletia.car.driver.order.order;

import android.content.Context;
import android.location.Location;

import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.lib.socket.SocketData;

import geo.CoordinateUtils;
import io.reactivex.Observable;

/**
 * 接单距离二次校验: a pushed appointment stays in range while the driver is no farther from its
 * origin, in a straight line, than the distance it was dispatched with. Without a location or an
 * origin the order counts as in range.
 */
public class EtaDoubleCheckInterceptor {

    public EtaDoubleCheckInterceptor(Context context) {
    }

    public Observable<Boolean> checkDistance(SocketData data) {
        return Observable.fromCallable(() -> isInRange(data));
    }

    private boolean isInRange(SocketData data) {
        Location location = CommonDataCenter.INSTANCE.getLocation();
        // Before the first fix the location is empty (0, 0).
        if (location == null || (location.getLatitude() == 0 && location.getLongitude() == 0) || data.order == null
                || (data.order.originLat == 0 && data.order.originLng == 0)) {
            return true;
        }
        float meters = CoordinateUtils.calculateDistance(location.getLongitude(), location.getLatitude(),
                data.order.originLng, data.order.originLat);
        return meters <= data.distance * 1000.0F;
    }
}
