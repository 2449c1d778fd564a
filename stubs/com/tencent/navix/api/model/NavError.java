// Stand-in for the Tencent NaviX SDK's error (the SDK can't be had here): a code and a message.
package com.tencent.navix.api.model;

public class NavError {
    private final int errorCode;
    private final String message;

    public NavError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
