package com.briletia.lib.data.entity;

/**
 * A kind of leave.
 */
public class LeaveTypeEntity {
    public int leaveType;
    public String leaveTypeName;
}
