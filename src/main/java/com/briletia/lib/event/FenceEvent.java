/*
 * Fence-area driver task and autonomous-driving reminder event; the action and one payload go
 * straight to BaseEvent.
 */
package com.briletia.lib.event;

/**
 * 全域车主任务(围栏事件)
 */
public class FenceEvent extends BaseEvent {

    /**
     * 围栏内任务事件
     */
    public static final int DRIVER_TASK = 7001;

    /**
     * 自动驾驶提醒
     */
    public static final int AUTO_DRIVE_REMIND = 7107;

    public FenceEvent(int action,Object obj1){
        super(action,obj1);
    }
}
