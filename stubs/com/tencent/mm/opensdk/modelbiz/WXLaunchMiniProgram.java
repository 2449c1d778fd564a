// Stand-in for the WeChat OpenSDK's mini program launch (WeChat needs its app, which can't be had
// here): the request's mini program, page and version type.
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXLaunchMiniProgram {
    public static class Req extends BaseReq {
        public String userName;
        public String path;
        public int miniprogramType;
    }
}
