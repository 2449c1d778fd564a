package com.briletia.lib.data.entity;

/**
 * One fare rule of by-way / go-home orders: orderType 0 is the super (one-order) type, 1 the
 * general (multi-order) type; ratio multiplies the normal fare.
 */
public class BywayOrderFareRule {
    private Integer orderType;
    private double ratio;

    public Integer getOrderType() {
        return orderType;
    }

    public double getRatio() {
        return ratio;
    }
}
