package com.briletia.car.driver.order.order;

import com.briletia.lib.data.entity.CarPoolServiceDetailEntity;
import com.briletia.lib.data.entity.OrderDetailEntity;

import app.order.state.BaseOrderHandler;
import app.order.state.CarpoolOrderHandler;
import app.order.state.NormalOrderHandler;

/**
 * Picks the state handler of an order in service: one order, or a carpool service.
 */
public final class OrderFlowFactory {

    private OrderFlowFactory() {
    }

    public static BaseOrderHandler<OrderDetailEntity> create(OrderDetailEntity order) {
        return new NormalOrderHandler(order);
    }

    public static BaseOrderHandler<CarPoolServiceDetailEntity> create(CarPoolServiceDetailEntity carpoolOrder) {
        return new CarpoolOrderHandler(carpoolOrder);
    }
}
