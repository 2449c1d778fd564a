/*
 * Links brand push tokens to the Tencent IM offline push configuration. registerThirdPush passes
 * setPushTokenToTIM as the token callback of ThirdPushTokenMgr, so every token that a brand path
 * delivers flows into it. That method picks a business ID by environment and phone brand, wraps it
 * with the token in a V2TIMOfflinePushConfig and submits it. OfflinePushCallback only logs the
 * outcome. Because the Huawei token arrives on a background thread, setPushTokenToTIM may run off
 * the main thread.
 */
package com.briletia.car.driver.pushlib.im.thirdpush

import android.content.Context
import android.text.TextUtils

import app.storage.Logger
import common.MobileBrand

import com.briletia.lib.config.AppConfig
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig

/**
 ************************************************
 * 帮助类，用于tim第三方推送
 ************************************************
 **/
object ThirdTimRegisterHelper {

    const val TAG = "ThirdTimRegisterHelper"

    /*************************tim第三方推送推送下相关配置 start *************************/
    const val PRODUCT_XIAOMI_BUSINESS_ID: Long = 24886
    /**
     * The PRODUCT_* IDs are used only when AppConfig.ENVIRONMENT_E equals "PRODUCT".
     */
    const val PRODUCT_HUAWEI_BUSINESS_ID: Long = 24899
    const val PRODUCT_MEIZU_BUSINESS_ID:  Long = 24903
    const val PRODUCT_OPPO_BUSINESS_ID:   Long = 24902
    const val PRODUCT_VIVO_BUSINESS_ID:   Long = 24900

    /**
     * The TEST_* IDs are used for every other environment value.
     */
    const val TEST_XIAOMI_BUSINESS_ID:    Long = 33161
    const val TEST_HUAWEI_BUSINESS_ID:    Long = 33162
    const val TEST_MEIZU_BUSINESS_ID:     Long = 33163
    const val TEST_VIVO_BUSINESS_ID:      Long = 33164
    const val TEST_OPPO_BUSINESS_ID:      Long = 33165
    /**
     * 注册第三方推送
     */
    fun registerThirdPush(context: Context) {
        // A fresh manager is created on each call, and nothing here keeps a reference to it.
        val pushTokenMgr = ThirdPushTokenMgr()
        pushTokenMgr.initPush(context) { token -> setPushTokenToTIM(token) }
    }

    /**
     * 向tim设置第三方push推送token
     * @param token
     */
    fun setPushTokenToTIM(token: String) {
        // An empty token is rejected before any brand lookup, so no config is sent for it.
        if (TextUtils.isEmpty(token)) {
            Logger.log(TAG, "setPushTokenToTIM third token is empty")
            return
        }
        // This placeholder 0 is never submitted, because an unknown brand returns before the
        // config is built.
        var businessID: Long = 0
        // The comparison is exact and case-sensitive, so a value such as "product" selects the
        // TEST_* IDs.
        if (AppConfig.ENVIRONMENT_E == "PRODUCT") {
            // The checks run in the order Xiaomi, Huawei, Meizu, OPPO, vivo, and the first match
            // wins. Meizu is detected here with MobileBrand.isMeizu, not with the MzSystemUtils
            // check used during registration.
            if (MobileBrand.isXiaomi()) {
                businessID = PRODUCT_XIAOMI_BUSINESS_ID
            }

            else if (MobileBrand.isHuawei()) {
                businessID = PRODUCT_HUAWEI_BUSINESS_ID
            }

            else if (
                MobileBrand.isMeizu()) {
                businessID = PRODUCT_MEIZU_BUSINESS_ID
            }

            else if (
                MobileBrand.isOppo()) {
                businessID = PRODUCT_OPPO_BUSINESS_ID
            }

            else if (MobileBrand.isVivo()) {
                businessID = PRODUCT_VIVO_BUSINESS_ID
            } else {
                Logger.log(TAG,"setPushTokenToTIM third mobile brand not known")
                return
            }
        } else {
            if (MobileBrand.isXiaomi()) {
                businessID = TEST_XIAOMI_BUSINESS_ID
            }

            else if (MobileBrand.isHuawei()) {
                businessID = TEST_HUAWEI_BUSINESS_ID
            }

            else if (
                MobileBrand.isMeizu()) {
                businessID = TEST_MEIZU_BUSINESS_ID
            }

            else if (
                MobileBrand.isOppo()) {
                businessID = TEST_OPPO_BUSINESS_ID
            }

            else if (MobileBrand.isVivo()) {
                businessID = TEST_VIVO_BUSINESS_ID
            } else {
                Logger.log(TAG, "setPushTokenToTIM third mobile brand not known")
                return
            }
        }

        /**
         * 创建 V2TIMOfflinePushConfig，填入已经申请到的推送证书 ID
         */
        val v2TIMOfflinePushConfig = V2TIMOfflinePushConfig(
            businessID,
            token
        )

        /**
         * 设置离线推送配置
         */
        Logger.log(TAG,"setOfflinePushConfig businessID = $businessID pushToken = $token")
        // A new callback object is made per call. Its result is only logged and is not acted on.
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(v2TIMOfflinePushConfig, OfflinePushCallback())
    }


    /**
     * 设置离线推送配置的结果回调，仅打印日志
     */
    class OfflinePushCallback : V2TIMCallback {
        /**
         * Only the code is logged. desc is dropped.
         */
        override fun onError(code: Int, desc: String) {
            Logger.log(TAG,"setOfflinePushToken err code = $code" )
        }

        override fun onSuccess() {

            Logger.log(TAG,"setOfflinePushToken success")
        }
    }
    /*************************tim第三方推送推送下相关配置 end *************************/

}
