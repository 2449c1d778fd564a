/*
 * Registers the security module with the event bus at startup, reporting isAsync false while still
 * naming ThreadPools.IO as its executor.
 */
package com.briletia.adriver.startup

import com.briletia.driver.security.common.SecurityModuleManager
import initializer.AppInitializer
import executor.ThreadPools
import java.util.concurrent.Executor

class SecurityInitTask:AppInitializer() {
    override fun isAsync(): Boolean=false

    override fun executor(): Executor=ThreadPools.IO

    override fun init() {
        SecurityModuleManager.registerEventBus()
    }


}
