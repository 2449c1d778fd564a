/*
 * Holds the result of a cancel check. allowCancel says whether the cancel may go ahead, reasonCode
 * and reasonDesc explain a refusal, and the boolean flags record which rules were met. The fields
 * have only getters, so instances are filled from outside the class.
 */
package com.briletia.lib.data.entity;

import java.io.Serializable;

/**
 * Result of cancelling an order, with the rules the cancel met.
 */
public class DriverCancelEntity implements Serializable {
    private boolean allowCancel;
    /**
     * Boxed, so it can be null when no reason is given, unlike the primitive fields, which default
     * to false or 0.
     */
    private Integer reasonCode;
    private String reasonDesc;
    private String cancelCountMsg;
    private int unconnectedCount;
    private int waitTime;
    private boolean achieveCallNumber;
    private boolean arriveBoardingPoint;
    private boolean enoughWaitTime;
    private boolean needShowEmptyRunFare;

    public boolean allowCancel() {
        return allowCancel;
    }

    public Integer getReasonCode() {
        return reasonCode;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public String getCancelCountMsg() {
        return cancelCountMsg;
    }

    public int getUnconnectedCount() {
        return unconnectedCount;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public boolean isAchieveCallNumber() {
        return achieveCallNumber;
    }

    public boolean isArriveBoardingPoint() {
        return arriveBoardingPoint;
    }

    public boolean isEnoughWaitTime() {
        return enoughWaitTime;
    }

    public boolean needShowEmptyRunFare() {
        return needShowEmptyRunFare;
    }
}
