package com.briletia.lib.event;

/**
 * The result of a face check: the outcome as type, the detect result in obj1.
 */
public class FaceCheckResultEvent extends BaseEvent {

    public FaceCheckResultEvent(int action, Object obj1) {
        super(action, obj1);
    }
}
