package com.briletia.lib.data.entity;

/**
 * Reply data of the order, config and agreement APIs.
 */
public class EmptyDriveEntity {

    /** The reminder of discounted orders during an empty drive, if any. */
    public DiscountsOrderRemind discountsOrderRemind;

    public static class DiscountsOrderRemind {
        /** How the reminder is shown. */
        public int showType;
    }
}
