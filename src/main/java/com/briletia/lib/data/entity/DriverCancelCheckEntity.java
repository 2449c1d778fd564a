package com.briletia.lib.data.entity;

import java.io.Serializable;

/**
 * Whether the driver may cancel the order, and why not (with the cancel rules the driver has or
 * has not met); for airport orders also whether the driver is liable, the compensation or
 * penalty, and the departure time (ms).
 */
public class DriverCancelCheckEntity extends DriverCancelEntity implements Serializable {
    public Integer driverDuty;
    public String driverCompensationAmount;
    public Long departTime;
    public String cancelAmount;
}
