// Stand-in for the crash-guard library's stack formatter: the thread's name, then the
// exception's stack trace as Java prints it.
package com.gtbluesky.crashguard

import java.io.PrintWriter
import java.io.StringWriter

object StackTraceUtil {

    @JvmStatic
    fun formatStackTrace(thread: Thread, throwable: Throwable): String {
        val out = StringWriter()
        out.append("Thread: ").append(thread.name).append('\n')
        throwable.printStackTrace(PrintWriter(out))
        return out.toString()
    }
}
