package com.briletia.lib.data.entity;

/**
 * Answer to "start service": the passenger the driver now goes to pick up.
 */
public class WrapperPassengerEntity {
    public String orderUuid;
    public PassengerEntity passenger;
}
