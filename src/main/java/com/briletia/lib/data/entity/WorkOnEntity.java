/*
 * Carries the vin and whether an open home order exists, readable only through the getters.
 */
package com.briletia.lib.data.entity;

/**
 * Reply of going on work.
 */
public class WorkOnEntity {
    private String vin;
    private boolean hasOpenHomeOrder;

    public String getVin() {
        return vin;
    }

    public boolean hasOpenHomeOrder() {
        return hasOpenHomeOrder;
    }
}
