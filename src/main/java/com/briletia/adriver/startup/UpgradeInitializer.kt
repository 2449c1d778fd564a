/*
 * Sets up the app upgrade manager at startup, after the network layer is ready, off the main path
 * on the IO pool. It picks a key/secret pair and environment type from AppConfig.ENVIRONMENT_E. It
 * also registers a listener that runs when remote config updates. That listener copies any
 * non-empty stored config JSON into DriverAppStrategy, after scoping it by city code. On every
 * call it then initializes ContextHelper.
 */
package com.briletia.adriver.startup

import app.init.NetworkInitializer
import app.storage.ConfigStore
import app.storage.Logger
import app.storage.SharedPrefsHelper
import com.melberen.common.applicationContext
import com.melberen.common.model.EnvironmentType
import com.t3.adriver.R
import com.t3.upgrade.T3UpgradeManager
import com.t3.upgrade.callback.IConfigUpdateListener
import com.briletia.car.driver.data.dict.DriverAppStrategy
import com.briletia.lib.config.AppConfig
import com.briletia.lib.network.RetrofitRequestTool
import helper.ContextHelper
import executor.ThreadPools
import initializer.AppInitializer
import java.util.concurrent.Executor

/**
 * 初始化升级管理
 */
class UpgradeInitializer : AppInitializer() {
    /**
     * NetworkInitializer is declared as a dependency, so it is ordered before this initializer.
     */
    override fun getDependencies(): List<Class<out AppInitializer>> = mutableListOf(
        NetworkInitializer::class.java
    )

    override fun getExecutor(): Executor {
        return ThreadPools.IO
    }

    override fun isAsync(): Boolean {
        return true
    }

    override fun run() {
        val context = applicationContext()
        val listener = IConfigUpdateListener {
            val configJson = ConfigStore.getConfigJson()
            Logger.debug("DownloadInitializer", configJson)
            // A null or empty JSON leaves the current strategy unchanged.
            configJson?.let { it ->
                if (it.isNotEmpty()) {
                    val scope =
                        RetrofitRequestTool.getCityCode(SharedPrefsHelper.getInstance())
                    // Scopes are marked before setConfig, so the new config is applied under the
                    // current city code.
                    DriverAppStrategy.markScopes(scope)
                    DriverAppStrategy.setConfig(it)//更新 配置
                }
            }
            // Runs on every listener call, whether or not a config was applied.
            ContextHelper.init(context)
        }
        // "TEST" and "PRE" both use EnvironmentType.TEST and the overload with the extra true
        // argument, each with its own key and secret resources; any other value goes to the
        // product branch.
        if (AppConfig.ENVIRONMENT_E == "TEST"
        ) {
            T3UpgradeManager.getInstance().init(
                context.getString(R.string.t3_apk_upgrade_test_app_key),
                context.getString(R.string.t3_apk_upgrade_test_app_secret),
                EnvironmentType.TEST,
                true,
                listener
            )
        } else if (AppConfig.ENVIRONMENT_E == "PRE") {
            //预发
            T3UpgradeManager.getInstance().init(
                context.getString(R.string.t3_apk_upgrade_hotfix_app_key),
                context.getString(R.string.t3_apk_upgrade_hotfix_app_secret),
                EnvironmentType.TEST,
                true,
                listener
            )

        } else {
            T3UpgradeManager.getInstance().init(
                context.getString(R.string.t3_apk_upgrade_app_key),
                context.getString(R.string.t3_apk_upgrade_app_secret),
                EnvironmentType.PRODUCT,
                listener
            )

        }

    }
}
