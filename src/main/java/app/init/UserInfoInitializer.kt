/*
 * Registers a DataSourceFactory in the ServiceLocator under the "userInfo" key. It lists
 * NetworkInitializer as its only dependency.
 */
package app.init

import cl.ServiceLocator
import initializer.AppInitializer
import executor.ThreadPools
import com.briletia.lib.provider.DataSourceFactory
import java.util.concurrent.Executor

class UserInfoInitializer : AppInitializer() {
    override fun dependencies(): List<Class<out AppInitializer>> {
        return arrayListOf<Class<out AppInitializer>>(
            NetworkInitializer::class.java,
        )
    }

    override fun isAsync(): Boolean {
        return false
    }

    override fun executor(): Executor {
        return ThreadPools.IO
    }

    override fun init() {
        ServiceLocator.register<DataSourceFactory>("userInfo", DataSourceFactory())
    }

}
