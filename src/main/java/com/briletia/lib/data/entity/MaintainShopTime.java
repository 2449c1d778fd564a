package com.briletia.lib.data.entity;

/**
 * A time slot a garage takes bookings in.
 */
public class MaintainShopTime {
    public String beginTime;
    public String endTime;
    public String timeType;
}
