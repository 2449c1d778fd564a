// Stand-in for the Tencent driver-sync SDK's order (the SDK can't be had here): the order the session syncs, with its
// order and driver status.
package com.tencent.map.lssupport.bean;

public class TLSBOrder {
    private String orderId;
    private int orderStatus, orderType, driverStatus;

    public TLSBOrder setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public TLSBOrder setOrderStatus(int status) {
        orderStatus = status;
        return this;
    }

    public TLSBOrder setOrderType(int type) {
        orderType = type;
        return this;
    }

    public TLSBOrder setDrvierStatus(int status) {
        driverStatus = status;
        return this;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getDriverStatus() {
        return driverStatus;
    }
}
