package com.briletia.car.driver.order.point.model;

import java.io.Serializable;

/**
 * 一键叫车 (elder order) the map picker sets a destination for: the order, its passenger and how
 * the passenger pays.
 */
public class ElderOrderParams implements Serializable {
    public final String orderUuid;
    public final String passengerUuid;
    public final int payModel;

    public ElderOrderParams(String orderUuid, String passengerUuid, int payModel) {
        this.orderUuid = orderUuid;
        this.passengerUuid = passengerUuid;
        this.payModel = payModel;
    }
}
