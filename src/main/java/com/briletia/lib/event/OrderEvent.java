package com.briletia.lib.event;

/**
 * An order's state change: the operation code as type, the order data in obj1, the message id in obj2.
 */
public class OrderEvent extends BaseEvent {

    public OrderEvent(int action) {
        super(action);
    }

    public OrderEvent(int action, Object obj1) {
        super(action, obj1);
    }

    public OrderEvent(int action, Object obj1, Object obj2) {
        super(action, obj1, obj2);
    }
}
