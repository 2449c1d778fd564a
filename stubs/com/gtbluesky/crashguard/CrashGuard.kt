// Stand-in for the crash-guard library. It installs an uncaught-exception handler: a crash
// that a configuration entry names is handed to the app's callback and, on a worker thread,
// swallowed; on the main thread (which cannot be resumed here) and for any other crash the
// previous handler runs as before.
package com.gtbluesky.crashguard

import android.content.Context
import android.os.Looper

object CrashGuard {

    @JvmStatic
    fun init(context: Context, configs: List<CrashGuardConfig>?, onGuarded: (Thread, Throwable) -> Unit) {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        val guarded = configs.orEmpty()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            if (guarded.any { it.matches(throwable) }) {
                onGuarded(thread, throwable)
                if (thread != Looper.getMainLooper().thread) {
                    return@setDefaultUncaughtExceptionHandler
                }
            }
            previous?.uncaughtException(thread, throwable)
        }
    }
}
