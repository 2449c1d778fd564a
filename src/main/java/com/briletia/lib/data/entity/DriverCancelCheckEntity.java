package com.briletia.lib.data.entity;

/**
 * Whether the driver may cancel the order, and why not.
 */
public class DriverCancelCheckEntity {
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
