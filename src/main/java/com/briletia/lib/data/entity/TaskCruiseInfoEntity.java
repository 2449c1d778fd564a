package com.briletia.lib.data.entity;

/**
 * The cruise task: time in the fence, whether the car is in it, finish state.
 */
public class TaskCruiseInfoEntity {
    private long inCruiseTime;
    private int taskFinishStatus;
    private boolean inFence;

    public long getInCruiseTime() {
        return inCruiseTime;
    }

    public int getTaskFinishStatus() {
        return taskFinishStatus;
    }

    public boolean isInFence() {
        return inFence;
    }
}
