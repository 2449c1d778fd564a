package com.briletia.lib.event;

/**
 * An order operation from the socket or a push: the operation code as type, its data in obj1, the message id in obj2.
 */
public class OrderOptEvent extends BaseEvent {

    public OrderOptEvent(int action) {
        super(action);
    }

    public OrderOptEvent(int action, Object obj1) {
        super(action, obj1);
    }

    public OrderOptEvent(int action, Object obj1, Object obj2) {
        super(action, obj1, obj2);
    }
}
