package com.briletia.lib.data.entity;

/**
 * A kind of supplementary leave.
 */
public class SupplementLeaveTypeEntity {
    public int supplementLeaveType;
    public String supplementLeaveTypeName;
}
