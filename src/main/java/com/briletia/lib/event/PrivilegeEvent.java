/*
 * Deprecated event for driver rights information; it forwards the action and an optional payload
 * to BaseEvent.
 */
package com.briletia.lib.event;

/**
 * 权益事件.
 */
@Deprecated
public class PrivilegeEvent extends BaseEvent {

    /**
     * 车主权益信息
     */
    public static final int DRIVER_RIGHT_INFO = 7004;

    public PrivilegeEvent(int action){
        super(action);
    }

    public PrivilegeEvent(int action, Object obj1){
        super(action,obj1);
    }
}
