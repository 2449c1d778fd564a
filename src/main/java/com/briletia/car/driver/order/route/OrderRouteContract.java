/*
 * Declares the callbacks used on the order-route screens. CancelListener groups driver
 * cancellation, distance updates, slide-view reset and relay-order display. OrderRouteView covers
 * the report, tip, detail, pickup-failure, cancellation, progress, navigation toggle and
 * route-finish updates. Only signatures are declared; implementers supply all behavior.
 */
package com.briletia.car.driver.order.route;

import androidx.core.util.Consumer;

import com.briletia.lib.data.entity.DriverCancelEntity;
import com.briletia.lib.data.entity.RelayOrderEntity;
import com.briletia.lib.data.entity.ReportOrderEntity;

import java.util.List;

public interface OrderRouteContract {

    interface CancelListener {

        void showDriverCancel(DriverCancelEntity entity);

        void updateDistance(String orderUuid, int distances, int minutes);

        void showCancelTip(String orderUuid);

        void resetSlideView();

        void handleCancelResult(String orderUuid, String errorCode, boolean isSuccess, DriverCancelEntity entity);

        void dismissCancel();

        void showRelayOrder(RelayOrderEntity orderEntity, boolean hasShareCar);
    }

    interface OrderRouteView {


        void showReportOrder(ReportOrderEntity entity);


        void showOrderTip(String orderUuid);


        void showOrderDetail(String orderUuid);


        void showPickupFailure(String orderUuid, String errorMessage);


        void onOrderCancelled(String driverCancelResultStr);


        void updateRouteProgress(String orderUuid, int totalCount, int finishCount);


        void submitRouteInfo(String orderUuid, Integer currentIndex, int totalStops, List<String> cancelledOrderUuids, String message, String routePayName);


        /**
         * The status result is delivered to callback as a string instead of being returned.
         */
        void fetchOrderStatus(String orderUuid, int listStatus, String phone, String token,
                              int pageNum, int pageSize, Consumer<String> callback);


        void setNaviEnabled(boolean isEnable);


        void finishRoute();
    }
}
