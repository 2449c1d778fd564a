/*
 * A title and value pair kept as strings and read through getters only. It is one entry of an
 * indicators list.
 */
package com.briletia.lib.data.entity;

/**
 * One performance indicator: title and value.
 */
public class IndicatorDataEntity {
    private String indicatorTitle;
    private String indicatorValue;

    public String getIndicatorTitle() {
        return indicatorTitle;
    }

    public String getIndicatorValue() {
        return indicatorValue;
    }
}
