/*
 * Startup initializer marked blocking and main-process only, running on the main thread pool. It
 * sets up the global float window and then restores its switch. The saved float_switch value is
 * applied only when float-window permission is granted. Without permission the stored switch is
 * reset to false.
 */
package startup

import app.storage.FloatPermissionHelper
import app.storage.SharedPrefsHelper
import com.melberen.common.appContext
import floatwindow.FloatWindowManager
import initializer.AppInitializer
import executor.ThreadPools
import java.util.concurrent.Executor

class FloatSwitchInitTask : AppInitializer() {
    override fun runOnMainProcess(): Boolean {
        return true
    }

    override fun isBlocking(): Boolean {
        return true
    }

    override fun provideExecutor(): Executor {
        return ThreadPools.MAIN
    }
    override fun initialize() {
        val ctx = appContext()
        val shared = SharedPrefsHelper(ctx)
        FloatWindowManager.init(ctx)//初始化全局悬浮窗
        if (FloatPermissionHelper.hasPermission(ctx)) {
            //有悬浮窗权限
            val open = shared.getBoolean("float_switch")
            FloatWindowManager.setFloatSwitch(open)
        } else {
            //无悬浮窗权限
           shared.put("float_switch", false)
        }
    }
}
