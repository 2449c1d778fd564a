package com.briletia.lib.data.entity;

/**
 * The order the driver is serving, if any.
 */
public class RealInfoEntity {
    public String orderUuid;
    public String driverServiceId;
    private boolean carPoolOrder;
    private boolean ongoingOrder;

    public boolean isCarPoolOrder() {
        return carPoolOrder;
    }

    public boolean isOngoingOrder() {
        return ongoingOrder;
    }
}
