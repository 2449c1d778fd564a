/*
 * Pairs a leave-supplement type code with the name shown for it.
 */
package com.briletia.lib.data.entity;

/**
 * 补假类型
 */
public class SupplementLeaveTypeEntity {
    public int supplementLeaveType;
    public String supplementLeaveTypeName;
}
