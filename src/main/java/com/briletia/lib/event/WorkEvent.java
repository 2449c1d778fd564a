/*
 * Work-state event for cruising, waiting to start work, home mode, and violation or forced
 * clock-off; constructors forward the action and an optional payload to BaseEvent.
 */
package com.briletia.lib.event;

public class WorkEvent extends BaseEvent {

    /**
     * 巡航
     */
    public static final int RESUME_CRUISE = 1001;

    /**
     * 上班等待
     */
    public static final int REQUEST_WORK_ON = 1002;

    /**
     * 切换回家模式
     */
    @Deprecated
    public static final int TOGGLE_HOME_ORDER = 1003;

    /**
     * 异常违规下班
     */
    public static final int ERROR_WORK_OFF = 2020;

    /**
     * 强制下班
     */
    public static final int FORCE_EXIT = 2021;


    public WorkEvent(int action){
        super(action);
    }

    public WorkEvent(int action, Object obj1){
        super(action,obj1);
    }
}
