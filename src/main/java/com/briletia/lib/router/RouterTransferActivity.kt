/*
 * Pass-through activity that sends an incoming deep-link intent to the right place. An
 * uninitialized app goes to /app/launch, and a logged-out user goes to login with the URI wrapped
 * in a PendingUriRoute. The scheme_t3 scheme just closes the activity. Otherwise it records a
 * B_DeepLink event, opens /home/index and routes the URI through UriRouter one second later.
 */
package com.briletia.lib.router

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.storage.Logger
import analytics.SensorsTracker
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.utils.isAppInitialized
import com.briletia.lib.route.ILoginRouterService
import deeplink.UriRouter
import deeplink.PendingUriRoute

/**
 * Describe:
 * 用于app共用路由时，中间转跳的页面
 */
@SuppressLint("AvoidUsage")
class RouterTransferActivity : AppCompatActivity() {
    companion object {
        const val TAG = "RouterTransferActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isAppInitialized()) {
            // 从launch页起
            ARouter.getInstance().build("/app/launch").navigation()
            finish()
            return
        }
        val uri = intent.data
        val context = this
        val isLogin = ARouter.getInstance().navigation(ILoginRouterService::class.java).isLoggedIn
        Logger.log(TAG, "isLogin : $isLogin , uri : $uri")
        if (!isLogin) {
            val loginService =
                ARouter.getInstance().navigation(ILoginRouterService::class.java)
            loginService.loginWithCallback(this, null, true,
                intent.data?.let { PendingUriRoute(it) })
            finish()
            return
        }
        if (intent.scheme.equals("scheme_t3")) {
            finish()
            return
        }
        // Inside run, this is the utm value and it is still the event from also. A missing or
        // empty utm adds no scene.
        SensorsTracker.putEventParam("B_DeepLink", "link_url", uri?.toString()).also {
            uri?.getQueryParameter("utm")?.takeIf { it.isNotEmpty() }?.run {
                it.putParam("scene", this)
            }
            it.flushCurrentEvent()
        }
        //先起首页
        ARouter.getInstance().build("/home/index").navigation()
        // Runs on the main looper after 1000 ms and reads intent.data from the captured activity
        // at that moment.
        Handler(Looper.getMainLooper()).postDelayed({
            UriRouter.route(context.intent.data, context)
        }, 1000L)
    }
}
