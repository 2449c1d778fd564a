package com.briletia.lib.data.entity;

/**
 * The off-duty screen's pop-up for task rewards the driver has earned but not yet claimed.
 */
public class UnclaimedEnrollPopEntity {
    /** The unclaimed reward total with its unit, as shown; empty when there is none. */
    private String rewardTotalAmountUnit;

    public String getRewardTotalAmountUnit() {
        return rewardTotalAmountUnit;
    }
}
