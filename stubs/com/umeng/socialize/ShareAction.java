// Stand-in for Umeng share's share request. There is no WeChat client or share service here:
// share() keeps what was to be shared, then reports start and an error to the callback.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private BaseMediaObject media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            callback.onStart(platform);
            callback.onError(platform, new IllegalStateException("share service unavailable: " + platform));
        });
    }
}
