package com.briletia.car.driver.order.order;

import androidx.core.util.Consumer;

import com.briletia.car.driver.order.entity.RouteInfoReq;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.lib.data.entity.CarPoolServiceDetailEntity;
import com.briletia.lib.data.entity.GetonEntity;
import com.briletia.lib.data.entity.IntervalOrderDetailEntity;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.OrderFareEntity;
import com.briletia.lib.data.entity.RealTimeCostEntity;
import com.briletia.lib.data.entity.WrapperPassengerEntity;

import io.reactivex.disposables.Disposable;

/**
 * What an order state handler asks of its route presenter: each step of the trip confirmed with
 * the server, the polls it runs while a state lasts, and the route reload after a step ends.
 */
public interface OrderContract {

    interface OrderCallback {

        void startService(String orderId, Consumer<WrapperPassengerEntity> callback);

        void arriveAtWaypoint(String waypointName, String orderId, Consumer<Boolean> callback);

        void arriveAtOrigin(String orderId, Consumer<Boolean> callback);

        void pickUpPassenger(String orderId, Consumer<GetonEntity> callback);

        void arriveAtDestination(String orderId, Consumer<OrderFareEntity> callback);

        void reportRouteInfo(RouteInfoReq routeInfoReq);

        Disposable startPassengerLocPolling(int intervalPollingSec, OrderDetailEntity orderDetail, Consumer<T3LatLng> callback);

        Disposable startRealtimeFarePolling(int intervalPollingSec, String orderId, Consumer<RealTimeCostEntity> callback);

        Disposable startIntervalOrderPolling(int intervalPollingSec, String orderId, Consumer<IntervalOrderDetailEntity> callback);

        void fetchCarPoolDetail(String orderId, Consumer<CarPoolServiceDetailEntity> callback);

        void onOrderCancelled(String orderId);
    }
}
