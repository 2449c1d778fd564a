/*
 * Builds analytics events for the Sensors Analytics SDK and copies some of them to
 * CouponTagAdapter. An event is assembled in shared state. putEventParam names the current event
 * and adds a param, and putParam and reportDriverStatus add more params to that same event.
 * flushCurrentEvent then sends it through trackEventWithParams, which resets the params but keeps
 * the event name. initSdk has to run first, because every send goes through
 * SensorsDataAPI.sharedInstance(). Login and device reports go to CouponTagAdapter alongside the
 * SDK.
 */
package analytics

import android.content.Context
import android.os.Build
import app.storage.AppVersionHelper
import app.storage.Logger
import app.storage.ResourceUtils
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.melberen.common.utils.logError
import com.t3.car.driver.base.lib.R
import com.briletia.car.driver.data.dict.DriverAppStrategy
import com.briletia.lib.config.AppConfig
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.utils.gson.GsonUtils
import com.briletia.t3_tracking_report.CouponTagAdapter
import cl.ServiceLocator
import org.json.JSONException
import org.json.JSONObject
import datasource.OrderViewModel

object SensorsTracker {

    /** The tracker itself, for callers that reach it as SensorsTracker.instance. */
    @JvmField
    val instance: SensorsTracker = this

    private const val logTag = "TrackSAUtils"

    /**
     * Params gathered for currentEvent. A send with isHasParam true passes the whole object and
     * then swaps in a new empty one. The no-param path leaves these params pending for a later
     * flush.
     */
    private var eventParams: JSONObject = JSONObject()
    /**
     * Set by the latest putEventParam that has a non-null name, and nothing here clears it. After
     * a flush, a later putParam or flushCurrentEvent still targets this same event name.
     */
    private var currentEvent: String? = null
    private var userRepository: UserRepository? = ServiceLocator.getInstance().repositories().userRepository()

    /**
     * 订单id上报hs
     */
    fun reportOrderId(orderId: String) {
        // Sends only the order id as a string map to CouponTagAdapter. Any exception is logged and
        // not passed on.
        try {
            val reportParams = HashMap<String, String>()
            reportParams["order_id"] = orderId
            CouponTagAdapter.report(reportParams)
        } catch (e: Exception) {
            Logger.error(logTag, e)
        }
    }

    /**
     * 神策账号登录
     */
    fun loginDriver(driverUuid: String) {
        try {
            // 神策账号登录
            SensorsDataAPI.sharedInstance().login(driverUuid)

            // 登录上报hs
            val driverJson = JSONObject()
            driverJson.put("driver_uuid", driverUuid)
            CouponTagAdapter.report(driverJson.toString())
        } catch (e: Exception) {
            // Exceptions from the SDK login or from the report reach the caller instead of being
            // logged.
            throw e;
        }
    }

    /**
     * 上报司机运营状态
     */
    fun reportDriverStatus() {
        // When the view model is absent or holds no order info, no driver_status param is added.
        val orderViewModel = ServiceLocator.get("order") as OrderViewModel?
        orderViewModel?.getOrderInfo()?.value?.let {
            // The states are checked in the order pickup, waiting, transport, so an order matching
            // more than one gets the first. An order matching none is reported as cruising.
            // putParam adds the value to currentEvent, so this call only has an effect after a
            // putEventParam.
            if (it.isPickupState) {
                // 接乘
                putParam("driver_status", "接乘")
            } else if (it.isWaitingState) {
                // 等客
                putParam("driver_status", "等客")
            } else if (it.isTransport) {
                // 送客
                putParam("driver_status", "送客")
            } else {
                // 巡游
                putParam("driver_status", "巡游")
            }
        }

    }

    // 点击事件
    fun trackButtonClick(name: String) {
        // Sets the click event as current with the button name, adds driver status, then sends
        // both params as one event.
        putEventParam("B_DriverPlatformIconClick", "button_name", name)
        // 对应司机状态
        reportDriverStatus()
        flushCurrentEvent()
    }

    // 曝光事件
    fun trackContentExposure(name: String) {
        putEventParam("B_DriverPlatformContentExposure", "content_name", name)
        // 对应司机状态
        reportDriverStatus()
        flushCurrentEvent()
    }

    fun trackClick(name: String) = trackButtonClick(name)

    /** Sends one event with one param. */
    fun track(event: String, key: String, value: Any?) {
        // Any params still pending from an earlier unsent event go out with this event too,
        // because eventParams is not cleared when the name changes.
        putEventParam(event, key, value)
        flushCurrentEvent()
    }

    /** Sends the event named last with its collected params. */
    fun sendEvent() = flushCurrentEvent()

    /** Sends the event a putEventParam chain built. */
    fun reportEvent(tracker: SensorsTracker) = tracker.flushCurrentEvent()

    fun trackClickEvent(event: String) = trackEvent(event)

    // 滑动事件
    fun trackContentSwipe(name: String) {
        putEventParam("B_DriverPlatformContentSwipe", "content_name", name)
        // 对应司机状态
        reportDriverStatus()
        flushCurrentEvent()
    }

    /**
     * 神策初始化
     */
    fun initSdk(context: Context) {
        // Order matters. The SDK must be started before sharedInstance is used for fragment
        // tracking and before registerDeviceProperties registers super properties.
        Logger.info(logTag, "init sensor data sdk")
        // Release environments use the product server address string from resources, and debug
        // environments use the test address string.
        var sdkConfig = if (!AppConfig.isEnvDebug) {
            // 初始化时配置 SDK 基本功能信息
            SAConfigOptions(ResourceUtils.getString(R.string.t3_sa_product_address))
        } else {
            // 初始化时配置 SDK 基本功能信息
            SAConfigOptions(ResourceUtils.getString(R.string.t3_sa_test_address))
        }
        // 打开自动采集, 并指定追踪哪些 AutoTrack 事件
        sdkConfig.setAutoTrackEventType(
            SensorsAnalyticsAutoTrackEventType.APP_START or // $AppStart
                SensorsAnalyticsAutoTrackEventType.APP_END or // $AppEnd
                SensorsAnalyticsAutoTrackEventType.APP_CLICK or // $AppClick
                SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN // $AppViewScreen
        )
            // 采集页面停留时长
            .enableTrackPageLeave(true, true)
            // 支持全埋点的可视化圈选
            .enableVisualizedAutoTrack(true)
            // 支持可视化自定义属性
            .enableVisualizedProperties(true)
            // 支持 H5 打通
            .enableJavaScriptBridge(true)
            // 开启点击图
            .enableHeatMap(true)
            // 关闭 log
            .enableLog(false)

        // 初始化 SDK
        SensorsDataAPI.startWithConfigOptions(context, sdkConfig)
        // 开启 Fragment 自动采集
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen()
        // 注册公共属性
        registerDeviceProperties()
    }

    /**
     * Registers common super properties with the SDK, then sends a fuller snapshot to
     * CouponTagAdapter. Any exception is logged, and the steps after it are skipped.
     */
    fun registerDeviceProperties() {
        try {
            val userDistOptions = JSONObject()
            userDistOptions.put("terminal_name", "B端")
            userDistOptions.put("platform_type", "Android")
            userDistOptions.put("project_name", "T3车主")
            val ur = ServiceLocator.getInstance().repositories().userRepository()
            val isLogin = ur.isLogin()
            userDistOptions.put("is_login", isLogin)
            // Driver role and city are added only when the user is logged in.
            if (isLogin) {
                val roleType = ur.driverEntity.driverRole
                val cityName = ur.driverEntity.city
                userDistOptions.put("driver_role", roleType)
                userDistOptions.put("driver_city", cityName)
            } else {
                userDistOptions.remove("driver_role")
                userDistOptions.remove("driver_city")
            }
            SensorsDataAPI.sharedInstance().registerSuperProperties(userDistOptions)

            // The object already passed to registerSuperProperties is extended with identity,
            // version and device fields for the CouponTagAdapter report.
            val driverUuid = ur.driverEntityUuid
            val vin = ur.driverEntity.vin
            userDistOptions.put("driver_uuid", driverUuid)
            userDistOptions.put("vin", vin)
            // Joins version name and code with a dash: name 5.2.0 and code 520 give 5.2.0-520.
            userDistOptions.put(
                "app_version",
                AppVersionHelper.versionName(ServiceLocator.getContext()) + "-" + AppVersionHelper.versionCode(ServiceLocator.getContext())
            )
            // Android 13 on API 33 gives 13_33. device_model joins the device codename and the
            // model with an underscore in the same way.
            userDistOptions.put("os_version", Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT)
            userDistOptions.put("device_model", Build.DEVICE + "_" + Build.MODEL)
            // 上报hs
            CouponTagAdapter.report(userDistOptions.toString())

        } catch (e: Exception) {
            Logger.error(logTag, e)
        }
    }

    @JvmOverloads
    fun flushEvents() {
        // 清除蓄力事件
        flushCurrentEvent()
    }

    /**
     * 所有事件上报入口
     */
    fun trackEvent(event: String) {
        // Sends the bare event with no params and no CouponTagAdapter copy. Any pending params
        // stay for a later flush.
        trackEventUpload(event)
    }

    /**
     * 所有事件上报入口
     */
    @JvmOverloads
    fun trackEventUpload(event: String, uploadHS: Boolean = false) {
        trackEventWithParams(event, false, uploadHS)
    }

    /**
     * 所有事件底层上报入口
     */
    fun trackEventWithParams(event: String, isHasParam: Boolean, uploadHS: Boolean = false) {
        // Only JSONException is caught here. Other exceptions from the SDK or from
        // CouponTagAdapter reach the caller.
        try {
            if (isHasParam) {
                SensorsDataAPI.sharedInstance().track(event, eventParams)
                // 埋点是否需要上报
                if (uploadHS && DriverAppStrategy.config.trackingReport) {
                    CouponTagAdapter.reportEvent(event, eventParams.toString())
                }
                // 清空上报参数
                eventParams = JSONObject()
            } else {
                SensorsDataAPI.sharedInstance().track(event)
                // 埋点是否需要上报
                if (uploadHS && DriverAppStrategy.config.trackingReport) {
                    CouponTagAdapter.reportEvent(
                        event, emptyMap()
                    )
                }
            }
        } catch (e: JSONException) {
            logError(logTag, "track error = ${e.message}")
        }
    }

    /**
     * post current event with its collected params
     */
    @JvmOverloads
    fun flushCurrentEvent(uploadHS: Boolean = false) {
        // Does nothing until some event has been named. After that it sends currentEvent with
        // whatever params are pending, including an empty set right after a previous flush.
        currentEvent?.run {
            trackEventWithParams(this, true, uploadHS)
        }
    }

    /**
     * Adds to the current event. Before any named putEventParam, currentEvent is null and the call
     * changes nothing.
     */
    fun putParam(key: String, value: Any?): SensorsTracker {
        return putEventParam(currentEvent, key, value)
    }

    fun putEventParam(eventName: String?, key: String, value: Any?): SensorsTracker {
        return try {
            // A null name leaves both currentEvent and the pending params untouched.
            if (eventName == null) {
                return this
            }
            // 刷新当前事件，后续上报事件如果参数需要链式组装就用当前事件
            currentEvent = eventName
            // In org.json a null value removes the key instead of storing it.
            eventParams.put(key, value)
            this
        } catch (e: Exception) {
            logError(
                logTag,
                "trackParamPut error = ${e.message}, eventName = $eventName ,paramName = $key, paramValue = $value"
            )
            this
        }
    }

    fun removeParam(event: String, param: String): SensorsTracker {
        return try {
            // The event argument is used only in the error log. The key is removed from the single
            // shared param set whichever event is named.
            eventParams.remove(param)
            this
        } catch (e: Exception) {
            logError(logTag, "trackParamRemove error = ${e.message}, eventName = $event ,paramName = $param")
            this
        }
    }

}
