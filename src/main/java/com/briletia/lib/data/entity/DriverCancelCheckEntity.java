package com.briletia.lib.data.entity;

import java.io.Serializable;

/**
 * Whether the driver may cancel the order, and why not; for airport orders also whether the
 * driver is liable, the compensation or penalty, and the departure time (ms).
 */
public class DriverCancelCheckEntity implements Serializable {
    public Integer driverDuty;
    public String driverCompensationAmount;
    public Long departTime;
    public String cancelAmount;
    private boolean allowCancel;
    private Integer reasonCode;
    private String reasonDesc;

    public boolean allowCancel() {
        return allowCancel;
    }

    public Integer getReasonCode() {
        return reasonCode;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }
}
