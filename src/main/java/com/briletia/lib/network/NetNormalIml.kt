/*
 * Maps the server's error codes to app-wide reactions for the network layer. The ResponseHandler
 * properties name the JSON fields read from each response and give the success value "200", and
 * error() then sorts a failed request by netError.code. Session and account codes cancel every
 * pending request through NetProvider and act on the user repository. Sealed or blocked accounts
 * get a dialog whose confirm logs out, and any other code is logged, sent as a tracking event and
 * passed on to the default handling. netMonitor only forwards to the default.
 */
package com.briletia.lib.network

import android.net.Uri
import analytics.SensorsTracker
import app.storage.AppManager
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.appContext
import com.melberen.common.utils.logE
import com.melberen.network.NetProvider
import com.melberen.network.common.DownloadListener
import com.melberen.network.common.NetError
import com.melberen.network.common.RequestProtocol
import com.melberen.network.common.ResponseHandler
import com.briletia.lib.route.ILoginRouterService
import cl.ServiceLocator
import dialog.DialogBuilder
import io.reactivex.Observable
import okhttp3.ResponseBody

class NetNormalIml : ResponseHandler {

    /**
     * The three key names come from the companion: "code", "data" and "msg".
     */
    override val code: String
        get() = NetNormalIml.JSON_CODE

    override val data: String
        get() = NetNormalIml.JSON_DATA

    override val message: String
        get() = NetNormalIml.JSON_MSG

    /**
     * Given as a string, with the same value as CODE_SUCCESS, 200.
     */
    override val successCode: String
        get() = "200"

    override fun <T> error(
        callback: DownloadListener<T>?,
        requestId: String,
        netError: NetError,
        baseUrl: String,
        protocol: RequestProtocol,
        observableNet: Observable<ResponseBody>?
    ): NetError? {
        // Codes handled in the first three branches fall through to return null after the when,
        // while every other code returns the result of the default ResponseHandler.error. For
        // example, code 4018 cancels requests and returns null, while 500 is logged, tracked and
        // delegated.
        when (netError.code) {
            CODE_TOKEN_FAILURE, CODE_TOKEN_FORCE_OFFLINE, CODE_REFRESH_TOKEN_EXPIRED, CODE_TOKEN_LOGIN_OTHER, CODE_ACCOUNT_FREEZE, CODE_ACCOUNT_IN_BLACKLIST, CODE_ACCOUNT_PERMISSION_CHANGED -> {
                // Pending requests are cancelled first, before the user repository is touched.
                NetProvider.cancelAll()
                ServiceLocator.getInstance().getDataRepository().getUserRepository().let {
                    // Logout and the jump to login happen only while the repository still reports
                    // a login, so a repeat of these codes after logout only cancels requests.
                    if (it.isLogin()) {
                        it.logout()
                        ARouter.getInstance().navigation(ILoginRouterService::class.java)
                            .navigateToLogin(appContext(), true)
                    }
                }
            }
            CODE_TOKEN_EXPIRE -> {
                NetProvider.cancelAll()
                // Only requests are cancelled and isTokenExpired() is called; this branch has no
                // logout or navigation.
                ServiceLocator.getInstance().getDataRepository().getUserRepository().isTokenExpired()
            }
            CODE_ACCOUNT_IS_SEALED, CODE_BLACK_LIST, CODE_ACCOUNT_FROZEN -> {
                NetProvider.cancelAll()
                // The dialog is built on whatever activity AppManager reports as current and shows
                // the server's message; logout runs only when the user confirms, not when the
                // dialog appears.
                DialogBuilder.Builder(AppManager.getInstance().currentActivity())
                    .setMessage(netError.message)
                    .setType(3)
                    .setConfirmText("知道了")
                    .setOnConfirm {
                        ServiceLocator.getInstance().getDataRepository().getUserRepository().logout()
                    }
                    .show()
            }
            else -> {
                logE(TAG, "网络异常:${protocol.urlOrPath},${netError.code},${netError.message}")
                // Any Throwable from parsing the URL or from tracking is caught and logged, so the
                // delegation below is still reached.
                try {
                    // Only the host of baseUrl goes into the event, alongside the error code and
                    // message.
                    val host = Uri.parse(baseUrl).host
                    val event = SensorsTracker
                        .putEventParam("B_109901200000123", "ext0", host)
                        .putParam("ext1",netError.code.toString())
                        .putParam("ext2", netError.message)
                    event.flushCurrentEvent()

                } catch (e: Throwable) {
                    logE(TAG, "网络异常埋点错误，" + e.message)
                }
                return super.error(callback, requestId, netError, baseUrl, protocol, observableNet)
            }
        }
        // Reached only by the codes handled in the first three branches.
        return null
    }

    override fun netMonitor(
        url: String,
        method: String,
        statusCode: Int,
        retryUrl: String,
        requestSize: Long,
        responseSize: Long,
        t: Throwable?
    ) {
        // Adds nothing to the default monitoring and only delegates.
        super.netMonitor(url, method, statusCode, retryUrl, requestSize, responseSize, t)
    }

    /**
     * Only the codes named in the first three branches of error() get special handling; a code not
     * named there, such as 401 or 4017, falls to the default branch.
     */
    companion object {
        const val TAG = "NetNormalIml"
        const val CODE_ACCOUNT_IS_SEALED = 10012 //司机被封号
        const val CODE_BLACK_LIST = 10013 //司机被加入黑名单
        const val CODE_TOKEN_EXPIRE = 4012 //token 过期
        const val CODE_SUCCESS = 200 //请求成功
        const val CODE_FAILURE = 500 //请求失败
        const val CODE_SERVER_EXCEPTION = 4017 //服务器异常
        const val CODE_TOKEN_FORCE_OFFLINE = 10010 //强制下线
        const val CODE_TOKEN_FAILURE = 10011 //机器码校验失败
        const val NET_UNAUTHORIZED = 401 //未授权
        const val CODE_ACCOUNT_FROZEN = 10019 //司机账号被封停（到即日起）
        const val JSON_CODE = "code"
        const val JSON_MSG = "msg"
        const val JSON_DATA = "data"
        const val CODE_REFRESH_TOKEN_EXPIRED = 4117 //RefreshToken已过期
        const val CODE_TOKEN_LOGIN_OTHER = 4018 //4018错误 您的账号已在其他设备登录
        const val CODE_ACCOUNT_FREEZE = 4019 //4019错误 CODE_ACCOUNT_FREEZE 您的账户已被冻结！
        const val CODE_ACCOUNT_IN_BLACKLIST = 4020 //4020错误 CODE_ACCOUNT_IN_BLACKLIST
        const val CODE_ACCOUNT_PERMISSION_CHANGED = 4021 //4021错误 CODE_ACCOUNT_PERMISSION_CHANGED 您的账号权限发生变化，请重新登录！
    }
}
