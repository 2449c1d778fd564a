package com.briletia.lib.data.entity;

/**
 * The safety reminder of the home screen.
 */
public class SecurityRemainEntity {
    private boolean needTalk;
    private String remindText;

    public boolean getNeedTalk() {
        return needTalk;
    }

    public String getRemindText() {
        return remindText;
    }
}
