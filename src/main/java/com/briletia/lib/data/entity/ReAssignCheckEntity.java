package com.briletia.lib.data.entity;

/**
 * Whether the order can be reassigned, and the time left.
 */
public class ReAssignCheckEntity {
    public int reassignType;
    public long leftTime;
}
