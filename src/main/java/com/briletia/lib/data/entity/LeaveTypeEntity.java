/*
 * Pairs a numeric leave type with its name, as public fields.
 */
package com.briletia.lib.data.entity;

/**
 * 请假类型
 */
public class LeaveTypeEntity {
    public int leaveType;
    public String leaveTypeName;
}
