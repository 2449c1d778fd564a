package com.briletia.lib.data.entity;

/**
 * The prepay of a one-touch-call order.
 */
public class OrderPrePayEntity {
    private String routePlanUuid;
    private String prePayNo;

    public String getRoutePlanUuid() {
        return routePlanUuid;
    }

    public String getPrePayNo() {
        return prePayNo;
    }
}
