package com.briletia.lib.event;

/**
 * An empty-drive message: the operation code as type, its data in obj1.
 */
public class EmptyDriveEvent extends BaseEvent {

    public EmptyDriveEvent(int action, Object obj1) {
        super(action, obj1);
    }
}
