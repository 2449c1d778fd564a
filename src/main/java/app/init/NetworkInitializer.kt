/*
 * Sets up the app's default network provider synchronously on the main thread, in the main process
 * only. It first applies any saved strategy config and decides whether HttpDNS is used. That one
 * decision feeds HttpDNS setup, the OkHttp client and a stored flag. It then configures logging,
 * initializes NetProvider.Default with the driver API base URL and an interceptor, and sets common
 * headers last. Responses are handled through NetNormalFactory.
 */
package app.init

import app.httpdns.HttpDnsInitializer
import app.net.NetConfig
import app.network.NetworkModule
import initializer.AppInitializer
import app.storage.ConfigStore
import app.storage.SharedPrefsHelper
import executor.ThreadPools
import app.url.UrlConfig
import com.melberen.common.appContext
import com.melberen.common.utils.isHttpDnsSupported
import com.melberen.common.utils.logInfo
import com.melberen.network.NetProvider
import com.melberen.network.common.ResponseHandler
import com.melberen.network.common.ResponseHandlerFactory
import com.briletia.car.driver.data.dict.DriverAppStrategy
import com.briletia.lib.config.AppConfig
import com.briletia.lib.network.NetNormalIml
import com.briletia.lib.network.RequestUtil
import com.briletia.lib.network.retrofit.RetrofitUtil
import java.util.concurrent.Executor

class NetworkInitializer : AppInitializer() {

    override fun isMainProcessOnly(): Boolean {
        return true
    }

    override fun isAsync(): Boolean {
        return false
    }

    override fun executor(): Executor {
        return ThreadPools.MAIN
    }

    override fun init() {
        // Apply the saved strategy config only when it is not empty
        ConfigStore.savedConfig()?.takeIf { it.isNotEmpty() }?.let {
            DriverAppStrategy.setConfig(it)
        }
        val strategy = DriverAppStrategy
        // HttpDNS is used only when the strategy enables it and the device supports it. The result
        // is also stored under "dnsEnable" so later reads see the same decision.
        val dnsEnable = strategy.config.dnsEnable && isHttpDnsSupported()
        SharedPrefsHelper.getInstance().putBoolean("dnsEnable", dnsEnable)
        if (dnsEnable) {
            HttpDnsInitializer.init(appContext(), strategy.localConfig().dnsTtlCache)
        }
        val driverAppApiUrl = UrlConfig.getDriverAppApiUrl()
        val builder = NetConfig.Builder()
        // The client is built with the same flag, after the HttpDNS setup above.
        val generateOkHttpClient = RetrofitUtil.generateOkHttpClient(dnsEnable)
        val netNormalFactory = NetNormalFactory()
        val netConfig = builder.okHttpClient(generateOkHttpClient)
            .responseHandler(netNormalFactory)
        if (AppConfig.isEnvDebug) {
            netConfig.logConfig().setLogEnable(true)
        } else {
            netConfig.setLogEnable(false)
        }
        NetProvider.Default.init(
            netConfig.build(driverAppApiUrl),
            NetworkModule.networkInterceptor()
        )
        // Headers are set after init, on the provider that NetProvider.Default now holds.
        NetProvider.Default.provider().setCommonHeaders(RequestUtil.getCommonHead())
        logInfo("NetworkInitializer", "NetProvider init")
    }


    /**
     * Each create call returns a new NetNormalIml.
     */
    class NetNormalFactory : ResponseHandlerFactory {
        override fun create(): ResponseHandler {
            return NetNormalIml()
        }

    }
}
