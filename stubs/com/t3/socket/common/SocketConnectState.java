// Stand-in for the push socket client SDK (com.t3.socket), which cannot be had here.
package com.t3.socket.common;

/** Connection states; the code and message of the last change travel with the state. */
public enum SocketConnectState {
    NOT_READY(-1, "not prepared"),
    PREPARED(0, "prepared"),
    CONNECTING(1, "connecting"),
    CONNECTED(2, "connected"),
    DISCONNECT(3, "disconnected"),
    CONNECT_ERROR(4, "connect error"),
    CONNECT_TIMEOUT(5, "connect timeout"),
    KILLED(6, "service killed");

    public int code;
    public String message;

    SocketConnectState(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
