package com.briletia.lib.data.entity;

/**
 * The basic info of an order in service.
 */
public class IntervalOrderDetailEntity {
    public String uuid;
    public int routeStatus;
    public OneKeyCallEntity oneTouchCallBean;
}
