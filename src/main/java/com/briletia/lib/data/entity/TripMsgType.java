package com.briletia.lib.data.entity;

/**
 * Kinds of trip push messages the route card formats itself.
 */
public enum TripMsgType {
    /** 安心接送: the text takes the task's target time. */
    TYPE_AN_XIN(1);

    private final int type;

    TripMsgType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
