/*
 * An evaluation built once through its constructor from an order uuid, a property and a tag. There
 * are no setters, so its values stay as given.
 */
package com.briletia.lib.data.entity;

/**
 * An evaluation of the passenger.
 */
public class OrderEvaluateEntity {
    private String orderUuid;
    private String property;
    private String tag;

    public OrderEvaluateEntity(String orderUuid, String property, String tag) {
        this.orderUuid = orderUuid;
        this.property = property;
        this.tag = tag;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public String getProperty() {
        return property;
    }

    public String getTag() {
        return tag;
    }
}
