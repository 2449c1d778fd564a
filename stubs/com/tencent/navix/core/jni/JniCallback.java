// Stand-in for the Tencent NaviX engine's native callback marker (the native engine can't be had here).
package com.tencent.navix.core.jni;

public interface JniCallback {
}
