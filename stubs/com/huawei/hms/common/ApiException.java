// Stand-in for Huawei Mobile Services' call failure.
package com.huawei.hms.common;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
