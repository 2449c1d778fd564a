package com.briletia.lib.data.entity;

/**
 * An order event to report: the order's time type and the status reached.
 */
public class ReportOrderEntity {

    public int typeTime;

    public int orderStatus;

    public ReportOrderEntity(int typeTime, int orderStatus) {
        this.typeTime = typeTime;
        this.orderStatus = orderStatus;
    }

    public int getTypeTime() {
        return typeTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }
}
