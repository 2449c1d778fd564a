package com.briletia.lib.event;

/**
 * A dispatch message: the operation code as type, its data in obj1.
 */
public class DispatchEvent extends BaseEvent {

    public DispatchEvent(int action) {
        super(action);
    }

    public DispatchEvent(int action, Object obj1) {
        super(action, obj1);
    }

    public DispatchEvent(int action, Object obj1, Object obj2) {
        super(action, obj1, obj2);
    }
}
