package com.briletia.lib.data.entity;

/**
 * 门店可预约时段: beginTime and endTime as "HH:mm"; timeType names the slot to the server.
 */
public class MaintainShopTime {
    public String beginTime;
    public String endTime;
    public String timeType;
}
