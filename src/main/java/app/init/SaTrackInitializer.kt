/*
 * Initializes the analytics SDK on the IO pool. It then reports how long ago the app last started
 * and stores the current start time for the next launch.
 */
package app.init

import analytics.SensorsTracker
import initializer.AppInitializer
import app.storage.Logger
import app.storage.SharedPrefsHelper
import executor.ThreadPools
import com.melberen.common.appContext
import java.util.concurrent.Executor

class SaTrackInitializer : AppInitializer() {
    companion object {
        const val TAG = "SATrackInitializer"
        const val LAST_START_TIME_KEY = "key_app_last_start_time"
    }

    override fun isAsync(): Boolean {
        return true
    }

    override fun executor(): Executor {
        return ThreadPools.IO
    }

    override fun init() {
        SensorsTracker.initSdk(appContext())
        //记录信息上报：上次启动时间
        val lastStartTime = SharedPrefsHelper.getInstance().getLong(LAST_START_TIME_KEY)
        Logger.info(TAG, "lastStartTime:${lastStartTime}")
        // Reports only when a positive earlier start time was read. kill_time_interval is in whole
        // seconds, so 90500 ms since the last start gives 90.
        if (lastStartTime != null && lastStartTime > 0) {
            val intervalTime = System.currentTimeMillis() - lastStartTime
            SensorsTracker.putEventParam("B_Startup_App", "last_alive_time", lastStartTime)
                .putParam("order_id", SharedPrefsHelper.getInstance().getString("key_serving_order_uuid"))
                .putParam("kill_time_interval", intervalTime / 1000)
                .flushEvents()
        }
        // Written after the read above, so the next launch measures from this start.
        SharedPrefsHelper.getInstance().putLong(LAST_START_TIME_KEY, System.currentTimeMillis())
    }
}
