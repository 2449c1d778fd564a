package com.briletia.lib.event;

/**
 * An agreement step, told by type.
 */
public class AgreementEvent extends BaseEvent {

    public AgreementEvent(int action) {
        super(action);
    }
}
