/*
 * Runs third-party setup on the IO pool during startup and waits for it to finish.
 * TimHelper.init(context) comes before getInstance().initSdk(), which uses the debug flag from
 * AppConfig, and the new-message notify manager is set up last.
 */
package com.briletia.car.driver.pushlib.startup

import app.im.TimHelper
import app.im.TimNewMsgNotifyManager
import com.melberen.common.appContext
import com.briletia.lib.config.AppConfig
import executor.ThreadPools
import initializer.AppInitializer
import java.util.concurrent.Executor

/**
 * 为后台启动非必要设置任务，如第三方SDK
 */
class IoStartupInitializer : AppInitializer() {
    override fun waitOnMainThread(): Boolean {
        return true
    }

    override fun createExecutor(): Executor {
        return ThreadPools.IO
    }

    override fun create() {
        val context = appContext()
        TimHelper.init(context)
        TimHelper.getInstance().initSdk(AppConfig.isEnvDebug)
        TimNewMsgNotifyManager.init(context)
    }
}
