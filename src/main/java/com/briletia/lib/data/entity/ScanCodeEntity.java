package com.briletia.lib.data.entity;

/**
 * A web page's request to scan a code: whether the result opens in the app.
 */
public class ScanCodeEntity {
    private boolean appJump;

    public boolean isAppJump() {
        return appJump;
    }
}
