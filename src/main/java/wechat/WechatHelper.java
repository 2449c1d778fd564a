package wechat;

import android.content.Context;

import com.briletia.driver.share.ShareMedium;

import app.storage.AppVersionHelper;

/**
 * WeChat on this device: whether it is installed, and the web side's share type of a medium
 * (1 a friend, 2 the moments, -1 another).
 */
public final class WechatHelper {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private WechatHelper() {
    }

    public static boolean isInstalled(Context context) {
        return AppVersionHelper.isInstalled(context, WECHAT_PACKAGE);
    }

    public static int toShareType(ShareMedium medium) {
        if (medium == ShareMedium.WECHAT_FRIEND) {
            return 1;
        }
        if (medium == ShareMedium.WECHAT_MOMENTS) {
            return 2;
        }
        return -1;
    }
}
