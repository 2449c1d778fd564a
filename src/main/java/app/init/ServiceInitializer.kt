/*
 * Starts the driver socket server synchronously on the main thread by calling initSocket on its
 * shared instance.
 */
package app.init

import initializer.AppInitializer
import executor.ThreadPools
import driver.socket.DriverSocketServer
import java.util.concurrent.Executor

class ServiceInitializer : AppInitializer() {
    override fun isAsync(): Boolean {
        return false
    }

    override fun executor(): Executor {
        return ThreadPools.MAIN
    }

    override fun init() {
        DriverSocketServer.getInstance().apply {
            initSocket()
        }
    }
}
