/*
 * Hands closing to the network library's closeQuietly, so callers need no try block.
 */
package ioutils;

import com.melberen.network.common.OkHttpExtKt;

import java.io.Closeable;

/**
 * 关闭流，忽略关闭时的异常
 */
public final class CloseUtils {

    private CloseUtils() {
    }

    public static void closeSafely(Closeable closeable) {
        OkHttpExtKt.closeQuietly(closeable);
    }
}
