// Stand-in for Umeng share's settings (the share service can't be had here).
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    /** Whether getting the user's info asks for authorisation each time. */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean value) {
        this.needAuthOnGetUserInfo = value;
        return this;
    }

    public boolean needAuthOnGetUserInfo() {
        return needAuthOnGetUserInfo;
    }
}
