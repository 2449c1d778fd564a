/*
 * Exposes Android permission checks to Flutter over the "platform_permission" method channel.
 * onMethodCall maps each permission method name to a permission array and a rationale text. It
 * answers granted at once when the first permission is held. Otherwise it shows a rationale
 * dialog, once per method name, whose confirm callback calls ActivityCompat.requestPermissions and
 * stores a false flag in SharedPreferences. The system's answer comes back through
 * onRequestPermissionsResult, which completes the Result saved in pendingResult. Calls need an
 * attached activity, which the activity-binding callbacks set and clear.
 */
package permission.dialog

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Engine attachment creates the channel, while activity attachment supplies the activity and
 * registers this object as the permission result listener, so both must happen before a permission
 * request can be answered.
 */
class PermissionPlugin : FlutterPlugin, MethodCallHandler, ActivityAware,
    PluginRegistry.RequestPermissionsResultListener {
    companion object{
        /**
         * Both rationale callbacks request with this code, and onRequestPermissionsResult only
         * handles results carrying it, returning false for others so other listeners can take
         * them.
         */
        const val REQUEST_CODE = 10001

        /**
         * Permission queries answer only with one of these two strings, apart from the NO_ACTIVITY
         * error and notImplemented.
         */
        const val GRANTED = "granted"
        const val DENIED = "denied"

        /**
         * getRationale picks these texts as the dialog content for the matching method names.
         */
        const val PHOTO_RATIONALE = "为了保证您正常使用存储功能，需要获得您的存储使用权限。方便您选择使用系统相册图片，保存图片到相册等服务。"
        const val CAMERA_RATIONALE = "为了保证您正常使用拍照功能，需要获取您的相机权限。方便您使用司机注册证件拍照、健康报备的健康码拍照、司机学堂学习拍照、司机上线和实名认证人脸识别、取消订单的上传凭证、司机请假、司机时常补偿的拍照以及二维码扫描等服务。"

        const val LOCATION_RATIONALE = "授权APP访问您的位置信息可以方便为您派单、导航及进出派单围栏提醒，APP彻底关闭时不会收集您的位置信息。"
        const val MICROPHONE_RATIONALE = "为了保证您正常使用麦克风功能，需要获得您的麦克风使用权限。方便您记录出行服务过程，为出行安全进行取证,同时保证录制视频和语音报备功能的正常使用。"
    }


    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    lateinit var channel : MethodChannel
    /**
     * Null between detach and the next attach; onMethodCall rejects every call with NO_ACTIVITY
     * while it is null.
     */
    var activity: Activity? = null

    /**
     * Holds at most one Result waiting for the system permission answer; it is set just before a
     * rationale dialog is shown and cleared once the result arrives.
     */
    var pendingResult: Result? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // The Dart side must use the same channel name for calls to reach this handler.
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "platform_permission")
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        if (activity == null) {
            result.error("NO_ACTIVITY", "No activity is attached", null)
            return
        }
        // Inside run, this is the Activity, so it serves as the Context for permission checks,
        // preferences and dialogs.
        activity?.run {
            when(call.method) {
                "getPlatformVersion" -> result.success("Android ${android.os.Build.VERSION.RELEASE}")
                "getNotificationPermission" -> {
                    // Only reports the current notification state; nothing is requested here.
                    if(isNotificationEnabled(this)) {
                        result.success(GRANTED)
                    }else {
                        result.success(DENIED)
                    }
                }
                "getLocationPermission", "getPhotoPermissions", "getCameraPermissions", "getMicrophonePermissions",
                "getLocationAlwaysPermission","getLocationWhenInUsePermission" ->{

                    //每个 call.method 只弹一次权限说明对话框，点击“去允许”后在 preference 中以 call.method 为 key 记为 false，
                    //之后未授权时直接返回 denied
                    val permissions = getPermissionsFor(call.method)
                    // Every method name in this branch maps to a non-null array, so the let body
                    // always runs.
                    permissions?.let {
                        // Only the first entry is checked, so for the location methods this is
                        // ACCESS_FINE_LOCATION alone.
                        if (ContextCompat.checkSelfPermission(this,it[0]) == PackageManager.PERMISSION_GRANTED) {
                            result.success(GRANTED)
                        }else {
                            val preferences = getSharedPreferences("t3_platform_permission", Context.MODE_PRIVATE)
                            // The default true means the first request for a method shows the
                            // rationale. After the user confirms, the key is false, so a later
                            // getCameraPermissions call without the grant returns denied with no
                            // dialog.
                            if(preferences.getBoolean(call.method, true)) {
                                // This is kept so onRequestPermissionsResult can answer the call that opened
                                // the dialog. A newer request answers the earlier one as denied and replaces
                                // it, so only the latest call receives the system result.
                                pendingResult?.success(DENIED)
                                pendingResult = result
                                val rationale = getRationale(call.method)
                                // FragmentActivity hosts use PermissionFragment and other
                                // activities use PermissionDialog; both have the same title, text
                                // and confirm label.
                                if (this is FragmentActivity) {
                                    PermissionFragment.FragmentBuilder(this)
                                        .setTitle("权限申请")
                                        .setContent(rationale)
                                        .setConfirmText("去允许")
                                        .setListener(FragmentRationaleCallback(this,it, preferences,call))
                                        .show()
                                }else{
                                    PermissionDialog.Builder(this)
                                        .setTitle("权限申请")
                                        .setContent(rationale)
                                        .setConfirmText("去允许")
                                        .setListener(ActivityRationaleCallback(this,it, preferences,call))
                                        .show()
                                }


                            }else{
                                // Reached once the rationale for this method was already
                                // confirmed, so the request is not repeated.
                                result.success(DENIED)
                            }
                        }
                    }
                }
                else -> result.notImplemented()
            }
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Stops the channel from routing calls to this instance after the engine detaches.
        channel.setMethodCallHandler(null)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
        // Without this registration the system result never reaches onRequestPermissionsResult and
        // pendingResult would stay unanswered.
        binding.addRequestPermissionsResultListener(this)
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
        // A configuration change brings a new binding, so the listener is registered on it again.
        binding.addRequestPermissionsResultListener(this)
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {

        // Only results for REQUEST_CODE are consumed.
        if(requestCode == REQUEST_CODE){
            // An empty grantResults array, which Android sends when the request is interrupted,
            // counts as denied; only the first entry decides the answer.
            if (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                pendingResult?.success(GRANTED)
            } else {
                pendingResult?.success(DENIED)
            }
            // Clearing it prevents the step before a new dialog from answering this already
            // completed Result a second time.
            pendingResult = null
            return true
        }

        return false
    }

    fun isNotificationEnabled(context: Context): Boolean {
        // From API 24 on, NotificationManager reports the app-level notification setting directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val mNotificationManager = context.getSystemService(NotificationManager::class.java)
            return mNotificationManager!!.areNotificationsEnabled()
        }
        // Older versions are checked through AppOpsManager.
        val mAppOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // 反射调用 AppOpsManager.checkOpNoThrow 检查 OP_POST_NOTIFICATION，失败时视为已开启
        var pushEnable = true
        try {
            val appOpsClass: Class<*> = mAppOps.javaClass
            val checkOpNoThrowMethod: Method = appOpsClass.getMethod(
                "checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java
            )
            val opPostNotificationValue: Field =
                mAppOps.javaClass.getDeclaredField("OP_POST_NOTIFICATION")
            val value = opPostNotificationValue.get(Int::class.javaPrimitiveType) as Int
            val appInfo: ApplicationInfo = context.applicationInfo
            val pkg: String = context.packageName
            val uid: Int = appInfo.uid
            // Any mode other than MODE_ALLOWED counts as disabled.
            if (checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) as Int != AppOpsManager.MODE_ALLOWED) {
                pushEnable = false
            }
        } catch (e: Exception) {
            // The exception is only logged, so pushEnable stays true.
            e.printStackTrace()
        }
        return pushEnable
    }

    /**
     * Returns an empty string for unlisted names, but onMethodCall only calls it with listed
     * names.
     */
    fun getRationale(long: String): String {
        return when(long) {
            "getLocationPermission", "getLocationAlwaysPermission","getLocationWhenInUsePermission"-> LOCATION_RATIONALE
            "getPhotoPermissions" -> PHOTO_RATIONALE
            "getCameraPermissions" -> CAMERA_RATIONALE
            "getMicrophonePermissions" -> MICROPHONE_RATIONALE
            else -> ""
        }
    }

    /**
     * All three location method names share one array, so they are checked and requested the same
     * way.
     */
    fun getPermissionsFor(long: String): Array<String>? {
        return when(long) {
            "getLocationPermission", "getLocationAlwaysPermission","getLocationWhenInUsePermission"-> arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
            )
            "getPhotoPermissions" -> arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            "getCameraPermissions" -> arrayOf(Manifest.permission.CAMERA)
            "getMicrophonePermissions" -> arrayOf(Manifest.permission.RECORD_AUDIO)
            else -> null
        }
    }

    /**
     * On confirm, asks the system for the permissions, then marks the method's rationale as shown
     * so later calls skip the dialog.
     */
    class ActivityRationaleCallback(private val activity: Activity, private val permissions: Array<String>, private val preferences: SharedPreferences, private val call: MethodCall) : PermissionDialog.Listener {
        override fun onConfirm() {
            ActivityCompat.requestPermissions(
                activity,
                permissions,
                REQUEST_CODE
            )
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the next onMethodCall already sees false.
            preferences.edit().putBoolean(call.method, false).apply()
        }

    }

    /**
     * Same steps as ActivityRationaleCallback, implementing the listener type that
     * PermissionFragment expects.
     */
    class FragmentRationaleCallback(private val activity: Activity, private val permissions: Array<String>, private val preferences: SharedPreferences, private val call: MethodCall) : PermissionFragment.FragmentListener {
        override fun onConfirm() {
            ActivityCompat.requestPermissions(
                activity,
                permissions,
                REQUEST_CODE
            )
            preferences.edit().putBoolean(call.method, false).apply()
        }
    }
}
