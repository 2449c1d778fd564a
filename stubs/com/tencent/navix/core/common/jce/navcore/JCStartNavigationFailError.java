// Stand-in for the Tencent NaviX engine's start-navigation error record (the native engine can't be had here).
package com.tencent.navix.core.common.jce.navcore;

public class JCStartNavigationFailError {
    public int code_;
}
