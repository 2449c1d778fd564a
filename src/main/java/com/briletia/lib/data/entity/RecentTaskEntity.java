package com.briletia.lib.data.entity;

/**
 * The driver's latest face spot-check task (pickcheck/recentTodoTask).
 */
public class RecentTaskEntity {
    /** 0 not started, 1 started, other values done. */
    public int taskCompleteStatus;
    /** 0 within time, 1 timed out. */
    public int taskTimeStatus;
    /** Minutes allowed for the check. */
    public int taskOverTime;
    /** When the task started, epoch ms. */
    public long startTime;
}
