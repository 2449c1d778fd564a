package com.briletia.lib.data.entity;

/**
 * An order the driver did not match, as shown on screen.
 */
public class DismatchEntity {
    private String screenContent;

    public String getScreenContent() {
        return screenContent;
    }
}
