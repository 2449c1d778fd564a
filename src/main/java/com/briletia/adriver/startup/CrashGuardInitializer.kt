/*
 * Installs a crash guard during app startup, but only when the remote driver strategy enables it.
 * Guard rules come from a JSON list stored in that strategy. Each exception the guard catches is
 * reported as an analytics event carrying its class name, message and a formatted stack trace.
 */
package com.briletia.adriver.startup

import analytics.SensorsTracker
import com.gtbluesky.crashguard.CrashGuardConfig
import com.melberen.common.applicationContext
import com.briletia.car.driver.data.dict.DriverAppStrategy
import com.briletia.lib.utils.gson.GsonUtils
import executor.ThreadPools
import initializer.AppInitializer
import com.gtbluesky.crashguard.CrashGuard
import com.gtbluesky.crashguard.StackTraceUtil
import java.util.concurrent.Executor

class CrashGuardInitializer : AppInitializer() {

    override fun getExecutor(): Executor {
        return ThreadPools.IDLE
    }
    override fun isAsync(): Boolean {
        return false
    }

    override fun run() {
        // When the flag is off, CrashGuard.init is never called and no handler is registered.
        if (!DriverAppStrategy.config.crashGuardEnable) return

        val config = GsonUtils.fromJsonList(DriverAppStrategy.config.crashGuardConfigs, CrashGuardConfig::class.java)
        // The lambda receives the thread and exception of each caught crash; the stack is
        // formatted with the thread included.
        CrashGuard.init(applicationContext(), config) { thread, ex ->
            val exceptionClassName = ex.javaClass.name
            val exceptionMsg = ex.message
            val crashStack = StackTraceUtil.formatStackTrace(thread, ex)
            SensorsTracker.putEventParam("B_CrashGuard", "exceptionClassName", exceptionClassName)
                    .putParam("exceptionMsg", exceptionMsg)
                    .putParam("crashStack", crashStack)
                    .flushEvents()

        }
    }

}
