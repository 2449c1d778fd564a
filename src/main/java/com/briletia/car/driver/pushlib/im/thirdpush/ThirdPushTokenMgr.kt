/*
 * Registers the device with the push service of its phone brand, using app ids and keys read from
 * string resources. The brand checks run in a fixed order (Xiaomi, Huawei, Meizu, vivo, OPPO), and
 * only the first match registers. Only the Huawei and vivo paths pass a token to mPushCallback.
 * Huawei fetches its token on a new background thread, and vivo reads its registration id once
 * turnOnPush reports success. The Xiaomi, Meizu and OPPO paths register without calling the
 * callback here. The class keeps no state besides its log tag.
 */
package com.briletia.car.driver.pushlib.im.thirdpush

import android.content.Context
import android.text.TextUtils

import app.storage.Logger
import common.MobileBrand
import app.storage.ResourceUtils

import com.heytap.msp.push.HeytapPushManager
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hmf.tasks.Task
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import com.huawei.hms.push.HmsMessaging
import com.meizu.cloud.pushsdk.PushManager
import com.meizu.cloud.pushsdk.util.MzSystemUtils
import com.briletia.car.driver.pushlib.R
import com.vivo.push.PushClient
import com.xiaomi.mipush.sdk.MiPushClient

import kotlin.concurrent.thread

import push.HeytapPushCallback

/**
 * 第三方推送相关信息集合类
 */
class ThirdPushTokenMgr {

    private val tag = "ThirdPushTokenMgr"

    /**
     * 初始化
     */
    fun initPush(
        context: Context?,
        mPushCallback: ((pushToken: String) -> Unit)? = null
    ) {
        // All six credentials are read before any brand check, so each call reads every one of
        // them even though at most one brand's pair is used.
        val miAppId: String =
            ResourceUtils.getString(R.string.push_xm_app_id)
        val miAppKey: String =
            ResourceUtils.getString(R.string.push_xm_app_key)

        val mzAppId: String =
            ResourceUtils.getString(R.string.push_mz_app_id)
        val mzAppKey: String =
            ResourceUtils.getString(R.string.push_mz_app_key)

        val oppoAppKey: String =
            ResourceUtils.getString(R.string.push_oppo_app_key)
        val oppoAppSecret: String =
            ResourceUtils.getString(R.string.push_oppo_app_secret)

        // 1. 小米推送
        if (MobileBrand.isXiaomi()) {
            MiPushClient.registerPush(context, miAppId, miAppKey)
        }
        // 2. 华为推送
        else if (MobileBrand.isHuawei()) {
            // The turnOnPush result is only logged in onHuaweiTurnOnPush, and the token fetch
            // below starts at once rather than waiting for that result.
            HmsMessaging.getInstance(context)
                .turnOnPush()
                .addOnCompleteListener { task -> onHuaweiTurnOnPush(task) }

            // getToken runs on a new thread, so mPushCallback is invoked off the calling thread.
            // Only ApiException is caught here.
            thread {
                try {
                    val appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id")
                    val token =
                        HmsInstanceId.getInstance(context).getToken(appId, "HCM")
                    Logger.log(tag, "huawei get token:$token")
                    // An empty or null token is only logged and never reaches the callback.
                    if (!TextUtils.isEmpty(token)) {
                        mPushCallback?.run {
                            this.invoke(token)
                        } ?: run {
                            Logger.log(tag, "mPushCallback is null")
                        }
                    }

                } catch (e: ApiException) {
                    Logger.log(tag, "huawei get token failed, $e")
                }
            }
        }

        // 3. 魅族推送
        else if (
            MzSystemUtils.isBrandMeizu(context)) {
            PushManager.register(context, mzAppId, mzAppKey)
        }

        // 4. VIVO推送
        else if (MobileBrand.isVivo()) {
            // initialize is called first, before isSupport is read and before turnOnPush.
            PushClient.getInstance(context).initialize()
            // 返回为false，说明是非vivo手机
            Logger.log(tag, "vivo support push: ${PushClient.getInstance(context).isSupport}")
            // The callback is forwarded so that onVivoTurnOnPush can deliver the regId once the
            // state arrives.
            PushClient.getInstance(context).turnOnPush { state -> onVivoTurnOnPush(context, state, mPushCallback) }
        }
        // 5. OPPO推送
        else if (
            MobileBrand.isOppo()) {
            HeytapPushManager.init(context, false)
            // When push is not supported, nothing is registered and no permission is requested.
            if (HeytapPushManager.isSupportPush(context)) {
                var pushCallback = HeytapPushCallback()
                // The callback is attached to the context before it is handed to register.
                pushCallback.attach(context)
                HeytapPushManager.register(context, oppoAppKey, oppoAppSecret, pushCallback)
                HeytapPushManager.requestNotificationPermission()
            }
        }
    }

    /**
     * 华为OnComplete回调
     */
    private fun onHuaweiTurnOnPush(task: Task<Void>){
        if (task.isSuccessful) {
            // 订阅成功
            Logger.log(tag, "huawei turnOnPush Complete")
        } else {
            // 订阅失败
            Logger.log(tag, "huawei turnOnPush failed: ret=" + task.exception.message)
        }
    }
    /**
     * VIVO状态回调
     */
    private fun onVivoTurnOnPush(context: Context?,
                                 state: Int,
                                 pushCallback: ((pushToken: String) -> Unit)?) {
        // Only state 0 is treated as success. Any other value is logged and no token is delivered.
        if (state == 0) {
            var regId = PushClient.getInstance(context).regId
            Logger.log(tag, "vivopush open vivo push success regId = $regId")
            // An empty regId is logged above but is not passed to the callback.
            if (!TextUtils.isEmpty(regId)) {
                pushCallback?.run {
                    this.invoke(regId)
                } ?: run {
                    Logger.log(tag, "mPushCallback is null")
                }
            }
        } else {
            Logger.log(tag, "vivopush open vivo push fail state = $state")
        }
    }
}
