package com.briletia.lib.event;

/**
 * Base of the bus events: the action a subscriber branches on ({@link #type}) and up to three
 * objects that go with it.
 */
public class BaseEvent {

    public int type;

    public Object obj1;

    public Object obj2;

    public Object obj3;

    public BaseEvent(int action) {
        this.type = action;
    }

    public BaseEvent(int action, Object obj1) {
        this(action);
        this.obj1 = obj1;
    }

    public BaseEvent(int action, Object obj1, Object obj2) {
        this(action, obj1);
        this.obj2 = obj2;
    }

    public BaseEvent(int action, Object obj1, Object obj2, Object obj3) {
        this(action, obj1, obj2);
        this.obj3 = obj3;
    }

    public int getType() {
        return type;
    }
}
