package com.briletia.lib.event;

/**
 * Asks the push socket to connect (1) or disconnect (2).
 */
public class SocketEvent {
    public static final int CONNECT = 1;
    public static final int DISCONNECT = 2;

    public final int type;

    public SocketEvent(int type) {
        this.type = type;
    }
}
