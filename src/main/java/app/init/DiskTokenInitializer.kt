/*
 * Runs on the IO pool, off the main thread, and hands DiskToken a key chosen from the configured
 * environment.
 */
package app.init

import initializer.AppInitializer
import executor.ThreadPools
import com.t3.disktoken.DiskToken
import com.briletia.lib.config.AppConfig
import java.util.concurrent.Executor

class DiskTokenInitializer: AppInitializer() {
    override fun isAsync(): Boolean {
        return true
    }

    override fun executor(): Executor {
        return ThreadPools.IO
    }

    override fun init() {
        // PRODUCT and PRE each get their own key, and any other environment value falls through to
        // the test key.
        val key = when (AppConfig.ENVIRONMENT_E) {
            "PRODUCT" -> "YOUR_PRODUCT_DISK_TOKEN_KEY"
            "PRE" -> "YOUR_PRE_DISK_TOKEN_KEY"
            else -> "YOUR_TEST_DISK_TOKEN_KEY"
        }
        DiskToken.setKey(key)
    }
}
