package com.briletia.lib.event;

/**
 * What the IM helper tells the screens: 0 logged in, 1 list refresh, 2 a new message (obj1 = the
 * peer's user id), 3 a conversation read (obj1 = the peer's user id).
 */
public class TimEvent {
    public final int type;
    public final Object obj1;

    public TimEvent(int type, Object obj1) {
        this.type = type;
        this.obj1 = obj1;
    }
}
