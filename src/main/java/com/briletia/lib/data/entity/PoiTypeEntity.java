package com.briletia.lib.data.entity;

/**
 * A kind of place to navigate to.
 */
public class PoiTypeEntity {
    private String navName;
    private int navType;
    private int navSource;

    public String getNavName() {
        return navName;
    }

    public int getNavType() {
        return navType;
    }

    public int getNavSource() {
        return navSource;
    }
}
