package com.briletia.lib.event;

/**
 * Shows, hides or updates the floating window, told by type.
 */
public class FloatWindowEvent extends BaseEvent {

    public FloatWindowEvent(int action) {
        super(action);
    }
}
