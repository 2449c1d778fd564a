package com.briletia.lib.data;

/**
 * The driver's order-listening state; status is the work state's code (2 = online).
 */
public enum OnLineStatus {
    UNKNOWN(-1),
    WAIT_ONLINE(1),
    ONLINE(2);

    public final int status;

    OnLineStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
