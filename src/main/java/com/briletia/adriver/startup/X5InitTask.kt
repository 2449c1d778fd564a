/*
 * Prepares the Tencent X5 web engine on ThreadPools.IO. DWebView.openDexOptimise runs first, and
 * downloads are allowed without Wi-Fi. initX5Environment then starts with a callback that only
 * logs its two completion events under the X5Initializer tag.
 */
package com.briletia.adriver.startup

import com.melberen.common.appContext
import com.melberen.common.utils.printLog
import com.t3.webview.DWebView
import com.tencent.smtt.sdk.QbSdk
import initializer.AppInitializer
import executor.ThreadPools
import java.util.concurrent.Executor

class X5InitTask:AppInitializer() {
    override fun isAsync(): Boolean=true

    override fun executor(): Executor=ThreadPools.IO

    override fun init() {
        DWebView.openDexOptimise()
        QbSdk.setDownloadWithoutWifi(true)
        QbSdk.initX5Environment(appContext(),X5PreInitCallback())

    }

    class X5PreInitCallback:QbSdk.PreInitCallback{
        override fun onCoreInitFinished() {
            printLog(logTag,"X5: onCoreInitFinished")
        }

        override fun onViewInitFinished(isInit: Boolean) {
            printLog(logTag,"X5: onViewInitFinished=$isInit")
        }
    }


    companion object{
        const val logTag:String="X5Initializer"
    }
}
