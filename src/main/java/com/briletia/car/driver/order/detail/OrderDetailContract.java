/*
 * Pairs the order detail view with its actions. The presenter loads an order's report, track
 * points and detail, and pushes each result to the matching view method.
 */
package com.briletia.car.driver.order.detail;

import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.OrderReportEntity;
import com.briletia.lib.data.entity.RouteLatLng;

import java.util.List;

import contract.MvpView;

public interface OrderDetailContract {
    interface OrderDetailView extends MvpView<OrderDetailPresenter> {
        void showOrderReport(OrderReportEntity responseEntity);
        void onDataEmpty();
        void showLocusPoints(List<RouteLatLng> accurateRouteLatLngEntity);

        void showOrderDetail(OrderDetailEntity orderDetailEntity);

        void setOrderDetail(OrderDetailEntity orderDetail);

        void hideLoading();
    }

    interface OrderDetailActions{
        void loadOrderReport(String orderId);
        void loadLocusPoints(String orderId);
        /**
         * setDetail picks whether the result goes to setOrderDetail or to showOrderDetail.
         */
        void loadOrderDetail(String orderUuid, boolean setDetail);
    }
}
