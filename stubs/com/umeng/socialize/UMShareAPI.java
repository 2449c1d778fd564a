// Stand-in for Umeng share's entry point (the share service can't be had here): it keeps the
// settings it is given; a platform's user info can't be had, so each request ends in onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public final class UMShareAPI {
    public static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public UMShareConfig getShareConfig() {
        return config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(platform + " is not installed"));
    }
}
