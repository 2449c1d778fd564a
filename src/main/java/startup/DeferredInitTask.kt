/*
 * Startup initializer that marks itself non-blocking and supplies the IO thread pool. It
 * initializes OrderOptManager with the application context.
 */
package startup

import com.melberen.common.appContext
import com.briletia.car.driver.order.order.OrderOptManager
import initializer.AppInitializer
import executor.ThreadPools
import java.util.concurrent.Executor

class DeferredInitTask : AppInitializer() {
    override fun isBlocking(): Boolean {
        return false
    }

    override fun provideExecutor(): Executor {
        return ThreadPools.IO
    }

    override fun initialize() {
        // 异步初始化
        OrderOptManager.getInstance().init(appContext())
    }
}
