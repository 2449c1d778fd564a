package com.briletia.lib.data.entity;

/**
 * One rule a driver's cancel is checked against: what it asks and whether it is met (null: not
 * known, shown as not met).
 */
public class CancelRuleEntity {

    public String content;

    public Boolean isPass;

    public CancelRuleEntity(String content, Boolean isPass) {
        this.content = content;
        this.isPass = isPass;
    }
}
