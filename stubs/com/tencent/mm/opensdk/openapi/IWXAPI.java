// Stand-in for the WeChat OpenSDK's app handle (WeChat needs its app, which can't be had here).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean openWXApp();

    boolean sendReq(BaseReq req);
}
