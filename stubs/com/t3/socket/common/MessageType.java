// Stand-in for the push socket client SDK (com.t3.socket), which cannot be had here.
package com.t3.socket.common;

/** The kinds of socket frames. */
public enum MessageType {
    LOGIN,
    LOGIN_ACK,
    PUSH,
    OFFLINE_MSG,
    ACK,
    KICK_OUT,
    CUSTOM
}
