/*
 * Runs SDK and utility setup during startup without blocking the caller: isAsync returns true and
 * executor returns ThreadPools.IO for the AppInitializer framework to run init on. init sets up,
 * in order, TTS, Umeng analytics and crash reporting, toasts, the logger, WorkStatusNotifier and
 * xCrash. Debug output in Logger and UMCrash is on whenever AppConfig.ENVIRONMENT_E is anything
 * other than "PRODUCT".
 */
package com.briletia.adriver.startup

import android.content.Context
import android.os.Bundle
import com.melberen.common.appContext
import com.melberen.common.utils.appVersionName
import com.melberen.common.utils.crashLogDir
import com.melberen.common.utils.printLog
import com.t3.adriver.R
import com.briletia.car.driver.ttslib.T3TTSManager
import com.briletia.lib.config.AppConfig
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.umcrash.UMCrash
import initializer.AppInitializer
import cl.ServiceLocator
import executor.ThreadPools
import toast.ToastUtils
import app.storage.Logger
import app.location.WorkStatusNotifier
import xcrash.m_2
import java.util.concurrent.Executor

class AppInitTask:AppInitializer() {
    override fun isAsync(): Boolean =true

    override fun executor(): Executor = ThreadPools.IO

    override fun init() {
        val context=appContext()

        T3TTSManager.init(context)
        initUmeng(context)
        val baseApp=ServiceLocator.getBaseApp()
        ToastUtils.init(baseApp)
        Logger.setDebug(AppConfig.ENVIRONMENT_E != "PRODUCT")
        WorkStatusNotifier.init()
        initXCrash(context)
    }

    fun initUmeng(context: Context){
        val appKey = context.resources.getString(R.string.wx_share_app_key)
        val appSecret = context.resources.getString(R.string.wx_share_app_secret)
        // Only the exact value "PRODUCT" selects umeng_id; every other environment value,
        // including an unexpected one, falls through to umeng_id_test.
        val umengId = if(AppConfig.ENVIRONMENT_E == "PRODUCT"){
            context.resources.getString(R.string.umeng_id)
        }else{
            context.resources.getString(R.string.umeng_id_test)
        }

        UMCrash.isBuildId(false)
        UMCrash.setDebug(AppConfig.ENVIRONMENT_E != "PRODUCT")
        // These crash options go to UMCrash.initConfig before UMConfigure.init runs, and the ANR
        // log option is switched off here.
        var map = Bundle()
        map.putLong("pa_timeout_time", 4000)
        map.putBoolean("enableANRLog", false)
        UMCrash.initConfig(map)
        UMConfigure.init(context, umengId,
            "UMENG", UMConfigure.DEVICE_TYPE_PHONE, "")
        PlatformConfig.setWeixin(appKey, appSecret)
        PlatformConfig.setWXFileProvider("com.meituan.qcs.fast.driver.fileProvider")
        // The tag is built inside the callback rather than captured once, so the account is read
        // each time UMCrash invokes it, not at startup.
        UMCrash.registerUMCrashCallback(CustomCallback@{ return@CustomCallback getMobileUserTag() })
        printLog("UMCrash", "umId:" + UMConfigure.getUMIDString(context))

    }

    fun initXCrash(context: Context){
        m_2.f(context, m_2.b()
            .q(appVersionName())
            .S(true)
            .O(5)
            .J(arrayOf("^xcrash\\.sample$", "^Signal Catcher$", "^Jit thread pool$", ".*(R|r)ender.*", ".*Chrome.*"))
            .I(10)
            .b()
            .a()
            .D(crashLogDir())
            .E(1000))
    }

    companion object{
        /**
         * Reads the account through ServiceLocator on every call, so it reflects whichever user is
         * signed in at that moment, prefixed with "mobile:".
         */
        @JvmStatic
        fun getMobileUserTag(): String = "mobile:" + ServiceLocator.getBaseApp().getUserManager().userRepository().account

    }





}
