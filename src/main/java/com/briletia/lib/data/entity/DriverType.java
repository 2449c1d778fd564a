package com.briletia.lib.data.entity;

/**
 * Kinds of driver, by the driverType code of {@link DriverEntity}.
 */
public enum DriverType {
    /** Taxi driver: gets the taxi statistics layout, the grab popup and order tips. */
    TAXI(3);

    private final int type;

    DriverType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
