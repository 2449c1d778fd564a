/*
 * A maintenance order held in public fields. Only orderId, orderNum and orderState have getters.
 */
package com.briletia.lib.data.entity;

/**
 * 保养订单: orderStatus 0 means not yet booked.
 */
public class MaintenanceEntity {
    public String orderId;
    public String orderNum;
    /**
     * orderStatus and orderState are separate ints. getOrderState returns orderState, not this
     * field.
     */
    public int orderStatus;
    public String orderStatusName;
    public int orderState;
    public String plateNum;
    public String garageName;
    public String garageAddress;
    public String appointmentTime;
    public String projects;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public int getOrderState() {
        return orderState;
    }
}
