// Stand-in for the Tencent NaviX engine's log categories (the native engine can't be had here).
package com.tencent.navix.core.common.jce.navcore;

public enum LogEvent {
    Reporter, NavMapManager, EnlargedMap
}
