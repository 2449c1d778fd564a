// Stand-in for the WeChat OpenSDK's factory (WeChat needs its app, which can't be had here): the
// handle it makes finds WeChat installed only when the device has its package, and sends nothing.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.List;

public final class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private final List<BaseReq> sent = new ArrayList<>();

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean openWXApp() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                sent.add(req);
                return false;
            }
        };
    }
}
