// Stand-in for a Tencent NaviX SDK helper (the SDK can't be had here): the short form of a developer key, its first
// eight characters.
package com.tencent.navix.core.util;

public final class BaseDialogFragment {
    private BaseDialogFragment() {
    }

    public static String shortKey(String key) {
        return key == null ? "" : key.substring(0, Math.min(8, key.length()));
    }
}
