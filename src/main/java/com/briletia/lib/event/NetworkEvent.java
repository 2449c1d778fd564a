package com.briletia.lib.event;

/**
 * A change of the connection (socket or network) state, told by type.
 */
public class NetworkEvent extends BaseEvent {

    public NetworkEvent(int action) {
        super(action);
    }
}
