// Stand-in for the Tencent NaviX SDK's shared context (the SDK can't be had here): the application context and the
// SDK's component context, both unset until the SDK is started, which never happens here.
package com.tencent.navix.core;

import android.content.Context;

import com.tencent.gaya.framework.BizContext;

public final class NavigatorContext {
    private static final NavigatorContext SHARED = new NavigatorContext();

    private Context applicationContext;
    private BizContext bizContext;

    public static NavigatorContext share() {
        return SHARED;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public BizContext getBizContext() {
        return bizContext;
    }
}
