/*
 * Wires a Flutter method channel for push notifications into app startup, running create() on the
 * main pool after FlutterInitializer. create() builds the channel on the engine from
 * BridgeManager, stores it in the shared companion field and asks the Dart side to initialize.
 * Incoming calls go through the companion back into handleMethodCall(), which records analytics
 * for arrived and clicked notifications. For clicks, the payload is pulled from the intent URI,
 * turned into a map and passed to handleNotificationPayload(), which picks an ARouter destination
 * or opens a URL by the numeric type.
 */
package com.briletia.car.driver.pushlib.startup

import android.content.Context
import android.content.Intent
import android.net.Uri
import analytics.SensorsTracker
import app.analytics.EventTracker
import app.storage.CollectionUtils
import app.storage.Logger
import app.storage.ResourceUtils
import cl.ServiceLocator
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.appContext
import com.briletia.car.driver.pushlib.R
import com.briletia.driver.flutter.starter.FlutterInitializer
import com.briletia.lib.order.IOrderRouteService
import com.briletia.lib.utils.gson.GsonUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import executor.ThreadPools
import initializer.AppInitializer
import bridge.BridgeManager
import deeplink.UriRouter
import java.util.concurrent.Executor

class FlutterGTInitializer : AppInitializer() {

    /**
     * Set to the application context in create(); null until then.
     */
    @JvmField
    var context: Context? = null

    companion object {
        const val TAG = "FlutterGetuiManager"
        const val CHANNEL_NAME = "com.briletia.driver.flutter.getui.methodChannel"

        /**
         * Shared by every instance; stays null when the engine or its messenger is missing, and
         * then create() sends nothing and no calls come in.
         */
        @JvmField
        var methodChannel: MethodChannel? = null

        /**
         * Forwards each channel callback to the instance that registered the handler.
         */
        private fun onFlutterMethodCall(
            initializer: FlutterGTInitializer,
            call: MethodCall,
            result: MethodChannel.Result
        ) = initializer.handleMethodCall(call, result)
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

    /**
     * create() reads the engine from BridgeManager, so it is listed after FlutterInitializer;
     * without an engine the channel stays null.
     */
    override fun dependencies(): MutableList<Class<out AppInitializer>> {
        return arrayListOf(FlutterInitializer::class.java)
    }

    override fun createExecutor(): Executor {
        return ThreadPools.MAIN
    }

    override fun create() {
        context = appContext()
        methodChannel =
            BridgeManager.getEngine()?.dartExecutor?.binaryMessenger?.let { binaryMessenger ->
                MethodChannel(binaryMessenger, CHANNEL_NAME).apply {
                    this.setMethodCallHandler { call, result ->
                        onFlutterMethodCall(this@FlutterGTInitializer, call, result)
                    }
                }
            }
        // A null channel makes this a no-op; the call has no arguments.
        methodChannel?.invokeMethod(MethodName.OnInitGetuiSDK.value, null)
    }

    /**
     * The handler is detached before the field is cleared, so later Dart calls no longer reach
     * this instance; the field is static, so this clears it for all users.
     */
    fun releaseChannel() {
        methodChannel?.setMethodCallHandler(null)
        methodChannel = null
    }


    fun handleNotificationPayload(data: HashMap<String?, Any?>?) {
        val msgType = data?.get("type") as? Long
        // Tries Long first, then Int, then a String parsed as a number: 22L gives 22 and "40"
        // gives 40. A null map or a missing type skips all routing.
        val type = msgType?.toInt() ?: data?.get("type") as? Int ?: (data?.get("type") as? String)?.toInt()
        // Absent or non-String values become "", so routes below get empty extras rather than
        // nulls.
        val url = data?.get("url") as? String ?: ""
        val pushTime = data?.get("pushTime") as? String
        val pushId = data?.get("pushId") as? String
        val orderId = data?.get("orderId") as? String ?: ""
        val orderNum = data?.get("orderNum") as? String ?: ""
        val maintainType = data?.get("maintainType") as? String ?: ""
        val title = data?.get("title") as? String ?: ""
        val msg = data?.get("msg") as? String ?: ""

        type?.let { msg_type ->
            when (msg_type) {
                // The navigation result is cast to the order service, which opens the order by
                // orderId.
                40 -> {//打开订单
                    (ARouter.getInstance().build("/order/service").navigation() as IOrderRouteService)
                        .openNormalOrder(orderId)
                }

                26 -> {
                    ARouter.getInstance().build("/home/index")
                        .navigation()
                }
                // 22 and 23 open the same page with the same title, message and URL; 22 sends an
                // empty first-dialog label and int 22, while 23 sends the "check it out" label and
                // int 1.
                22 -> {
                    ARouter.getInstance().build("/home/overall_situation")
                        .withString("common_key_title", title)
                        .withString("common_key_data", msg)
                        .withString("common_key_url", url)
                        .withString("common_key_extra_data", ResourceUtils.getString(R.string.close))
                        .withString("common_first_dialog", "")
                        .withInt("extra_is_listening_order", 22)
                        .navigation()
                }
                23 -> {
                    ARouter.getInstance().build("/home/overall_situation")
                        .withString("common_key_title", title)
                        .withString("common_key_data", msg)
                        .withString("common_key_url", url)
                        .withString("common_key_extra_data", ResourceUtils.getString(R.string.close))
                        .withString(
                            "common_first_dialog",
                            ResourceUtils.getString(R.string.str_check_it_out)
                        )
                        .withInt("extra_is_listening_order", 1)
                        .navigation()
                }
                24 -> { //跳到保养/维修信息
                    // maintainType "1" opens maintenance detail by orderId with status 0, "6"
                    // opens fix detail by orderNum, and any other value does nothing.
                    if (maintainType == "1") {
                        //保养订单详情
                        ARouter.getInstance()
                            .build("/app/maintenance_detail")
                            .withString("intent_uuid", orderId)
                            .withInt("intent_maintenance_status", 0)
                            .navigation()

                    } else if (maintainType == "6") {
                        //维修订单详情
                        ARouter.getInstance()
                            .build("/app/fix_detail")
                            .withString("intent_uuid", orderNum)
                            .navigation()
                    }
                }
                // Passes the current order-listening state from ServiceLocator as a boolean extra.
                25 -> { // 充电站列表
                    ARouter.getInstance()
                        .build("/charging/list")
                        .withBoolean(
                            "extra_is_listening_order",
                            ServiceLocator.isListeningOrder()
                        )
                        .navigation()
                }

                32 -> { // 保养维修
                    ARouter.getInstance()
                        .build("/app/maintenance")
                        .navigation()
                }
                // An empty url is skipped; any exception from parsing or opening is logged with
                // the url and not rethrown.
                99,
                9001 -> {//h5外链
                    if (!CollectionUtils.isEmpty(url)) {
                        try {
                            UriRouter.open(Uri.parse(url))
                        } catch (e: Exception) {
                            Logger.error(TAG, "跳转到链接出现异常！toStart() $url")
                        }
                    }
                }
                // Only logs an analytics event; there is no navigation.
                21 -> {
                    EventTracker.logEvent("currentCarPage")
                }
                28 -> {//取消订单
                    (ARouter.getInstance().build("/order/service").navigation() as IOrderRouteService)
                        .cancelOrder(orderId)
                }

                // Same destination as type 26; any type not listed falls through the when and does
                // nothing.
                29,
                30 -> {
                    ARouter.getInstance()
                        .build("/home/index")
                        .navigation()
                }
            }
        }
    }

    /**
     * Only the arrived and clicked methods are handled; every other name, including the other enum
     * values, gets notImplemented().
     */
    fun handleMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            MethodName.OnNotificationMessageArrived.value -> {
                // If the arguments are not a map or a key is missing, null is sent to the tracker
                // for that field.
                val messageId = (call.arguments as? Map<*, *>)?.get("messageId") as? String
                val title = (call.arguments as? Map<*, *>)?.get("title") as? String
                val content = (call.arguments as? Map<*, *>)?.get("content") as? String
                SensorsTracker
                    .putEventParam("B_PushReceived", "push_title", title)
                    .putParam("push_sub_title", content)
                    .putParam("push_id", messageId)
                    .flushEvents()
                // The reply is sent after tracking, so Dart gets success with no value.
                result.success(null)
            }
            MethodName.OnNotificationMessageClicked.value -> { // 通知消息点击回调
                val intentUri = (call.arguments as? Map<*, *>)?.get("intentUri") as? String
                val messageId = (call.arguments as? Map<*, *>)?.get("messageId") as? String
                val title = (call.arguments as? Map<*, *>)?.get("title") as? String
                val content = (call.arguments as? Map<*, *>)?.get("content") as? String
                SensorsTracker
                    .putEventParam("B_PushClick", "push_title", title)
                    .putParam("push_sub_title", content)
                    .putParam("push_id", messageId)
                    .flushEvents()
                // The URI is parsed as an intent URI and its "payload" string extra is read. Only
                // the text before the first "S.custom_content" is kept, so "{…}S.custom_content=x"
                // becomes "{…}". A null converted map skips routing, but success is still sent.
                intentUri?.let { uri ->
                    val payload =
                        Intent.parseUri(uri, Intent.URI_INTENT_SCHEME).getStringExtra("payload")
                            ?.split("S.custom_content")?.first()
                    GsonUtils.jsonToMap(payload)?.let { handleNotificationPayload(it) }
                }
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    /**
     * Each value must match a method name used by the Dart side; this file uses only the init,
     * arrived and clicked entries.
     */
    enum class MethodName(val value: String) {
        OnInitGetuiSDK("onInitGetuiSDK"),
        OnReceiveClientId("onReceiveClientId"),
        OnRegisterDeviceToken("onRegisterDeviceToken"),
        OnReceivePayload("onReceivePayload"),
        OnReceiveNotificationResponse("onReceiveNotificationResponse"),
        OnAppLinkPayload("onAppLinkPayload"),
        OnPushModeResult("onPushModeResult"),
        OnSetTagResult("onSetTagResult"),
        OnAliasResult("onAliasResult"),
        OnQueryTagResult("onQueryTagResult"),
        OnWillPresentNotification("onWillPresentNotification"),
        OnOpenSettingsForNotification("onOpenSettingsForNotification"),
        OnGrantAuthorization("onGrantAuthorization"),
        OnNotificationMessageArrived("onNotificationMessageArrived"),
        OnNotificationMessageClicked("onNotificationMessageClicked"),
        OnReceiveMessageData("onReceiveMessageData"),
        OnTransmitUserMessageReceive("onTransmitUserMessageReceive")
    }
}
