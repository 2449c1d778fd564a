// Stand-in for the push socket client SDK (com.t3.socket), which cannot be had here.
package com.t3.socket.common;

/** Which app the socket client serves. */
public enum DeviceType {
    DEFAULT,
    DRIVER,
    PASSENGER
}
