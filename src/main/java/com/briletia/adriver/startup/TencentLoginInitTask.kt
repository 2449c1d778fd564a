/*
 * Starts the one-key phone login pre-login at startup, passing the app context and the app id read
 * from the tencent_one_key_login_app_id string resource.
 */
package com.briletia.adriver.startup

import com.melberen.common.appContext
import com.t3.adriver.R
import initializer.AppInitializer
import app.phoneauth.PhoneAuthManager
import executor.ThreadPools
import java.util.concurrent.Executor

class TencentLoginInitTask:AppInitializer() {
    override fun isAsync(): Boolean=true

    override fun executor(): Executor=ThreadPools.IO

    override fun init() {
        PhoneAuthManager.getInstance().preLogin(appContext(),appContext().getString(R.string.tencent_one_key_login_app_id))
    }
}
