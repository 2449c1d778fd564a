/*
 * Bridges a web page's JavaScript calls to native Android features. receivedMessage stores each
 * incoming WebResponse and routes on the message's what code to media upload, location or
 * navigation actions. Upload requests are parsed from the stored webBody into a
 * TakeSourceApiEntity and dispatched by take type to a choice dialog, the camera screen or a
 * permission-gated picker. Picked files come back through handleActivityResult, which passes their
 * paths to the registered UploadCallback. Results reach the page through the stored response's
 * callback, so webResponse must be set before any completion method runs, and every new message
 * replaces it.
 */
package app.webevent

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.storage.DurationFilter
import app.storage.PickerImageEngine
import app.storage.Logger
import app.storage.PathResolver
import app.permission.PermissionHelper
import app.permission.PermissionRequester
import app.permission.PermissionResultListener
import com.google.gson.Gson
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.melberen.common.utils.printLog
import com.melberen.common.utils.isFastClick
import com.t3.adriver.R
import com.t3.webview.DWebView
import com.t3.webview.WebResponse
import com.t3.webview.callback.WebEventCallBack
import com.briletia.adriver.module.camera.CameraPreviewActivity
import com.briletia.adriver.module.web.bridge.ApiToJsEntity
import com.briletia.car.driver.mapbiz.LocationManager2
import com.briletia.car.driver.order.point.SelectFromMapActivity
import com.briletia.driver.map.bean.T3Address
import com.briletia.driver.map.bean.T3Location
import com.briletia.lib.data.entity.AddressEntity
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity
import com.briletia.lib.data.entity.TakeSourceApiEntity
import com.briletia.lib.utils.gson.GsonUtils
import com.briletia.lib.utils.permission.PermissionType
import com.zhihu.matisse.MimeType
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.navigation.AppRouter
import deeplink.UriRouter

class WebEventHelper : WebEventCallBack {

    /**
     * Host activity, either passed in or taken from the fragment; while it is null, the picker,
     * dialog and camera actions do nothing.
     */
    var activity: FragmentActivity? = null
    /**
     * When set, external intents from shouldOverrideUrlLoading are started from the fragment
     * rather than the activity.
     */
    var fragment: Fragment? = null
    /**
     * Receives the resolved file paths from handleActivityResult; while it is null, picked results
     * are dropped.
     */
    private var uploadCallback: UploadCallback? = null
    /**
     * Created lazily by the first showUploadDialog call and reused afterwards; dialogView holds
     * its custom title view, whose labels are looked up again on each show.
     */
    var dialog: AlertDialog? = null
    var dialogView: View? = null
    /**
     * Latest request from the page, overwritten by every receivedMessage. An asynchronous result
     * such as a location therefore completes whichever response is current when the result
     * arrives.
     */
    var webResponse: WebResponse? = null
    var permissionRequester: PermissionRequester? = null

    /**
     * handleActivityResult matches on these three codes. openImageSelector reuses requestCodeFile,
     * so multi-image picks return through the file branch.
     */
    @JvmField
    val requestCodeCamera = 2049
    @JvmField
    val requestCodeGallery = 2050
    @JvmField
    val requestCodeFile = 2051

    constructor(activity: FragmentActivity?) {
        this.activity = activity
        initPermissionHelper()
    }

    constructor(fragment: Fragment?) {
        this.fragment = fragment
        // The activity is read from the fragment once, here, before the permission requester is
        // built from it.
        activity = fragment?.activity
        initPermissionHelper()
    }

    /**
     * Must run after activity is assigned, because the requester is created from that field.
     */
    private fun initPermissionHelper() {
        permissionRequester = PermissionHelper.createRequester(activity)
    }

    /**
     * Sends {uuid, url, mimeType} to the page, with url taken from privateUrl. With org.json,
     * putting a null mimeType removes that key instead of storing null.
     */
    fun completeUpload(entity: DriverInfoPicUploadEntity, fileMimeType: String?) {
        val result = JSONObject()
        result.put("uuid", entity.uuid)
        result.put("url", entity.privateUrl)
        result.put("mimeType", fileMimeType)
        completeCallback(result)
    }

    @Throws(JSONException::class)
    fun completeUploads(entities: List<DriverInfoPicUploadEntity>) {
        val array = JSONArray()
        for (entity in entities) {
            val json = GsonUtils.toJson(entity)
            array.put(JSONObject(json))
        }
        completeCallback(array)
    }

    /**
     * Does nothing when no response or callback is stored.
     */
    fun completeCallback(result: Any) {
        webResponse?.callback?.complete(result)
    }

    override fun initCompleted(view: DWebView?) {
        super.initCompleted(view)
    }

    fun requestLocation() {
        // A null webResponse turns into the text "null" in this template, which gives no JSON
        // object, so isReGeocode falls back to false.
        val webBody = "${webResponse?.webBody}"
        val jsonObject = GsonUtils.parseJsonObject(webBody)
        val isReGeocode = jsonObject != null && jsonObject.optBoolean("isReGeocode")

        LocationManager2.CurrentLocation.requestLocation(object : LocationManager2.LocationListener2 {
            override fun onLocationResult(location: T3Location?) {
                try {
                    val result = JSONObject()
                    // A null location still completes the call, with an empty object.
                    if (location != null) {
                        // Coordinates are sent as strings rather than JSON numbers.
                        result.put("latitude", "${location.latitude}")
                        result.put("longitude", "${location.longitude}")
                        val address: T3Address? = location.addressInfo
                        if (address != null) {
                            result.put("cityCode", address.cityCode)
                            result.put("adCode", address.areaCode)
                            result.put("address", address.address)
                            result.put("city", address.city)
                            result.put("fullAddress", address.fullAddress)
                        }
                        webResponse?.callback?.complete(result)
                    } else {
                        webResponse?.callback?.complete(result)
                    }
                } catch (e: Exception) {
                    Logger.e("WebEventHelper", "message:" + e.message)
                    webResponse?.callback?.complete(ApiToJsEntity.create("", false))
                }
            }
        }, isReGeocode)
    }

    fun getUploadCallback(): UploadCallback? {
        return uploadCallback
    }

    /**
     * Re-parses the current webBody on every call, so it reflects the latest message. If parsing
     * gives null, a default entity is returned instead.
     */
    fun getTakeSourceEntity(): TakeSourceApiEntity {
        val webBody = "${webResponse?.webBody}"
        return GsonUtils.fromJson(webBody, TakeSourceApiEntity::class.java) ?: TakeSourceApiEntity()
    }

    interface UploadCallback {
        fun onResult(entity: TakeSourceApiEntity, vararg path: String)
    }

    /**
     * Cancelled results and results arriving with no activity are ignored.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (activity == null) {
            return
        }
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            requestCodeCamera -> {
                // The camera branch ignores data and uses the fixed
                // CameraPreviewActivity.VIDEO_URI.
                val path = CameraPreviewActivity.VIDEO_URI
                uploadCallback?.onResult(getTakeSourceEntity(), path)
            }
            requestCodeGallery -> {
                if (data == null || activity == null) {
                    return
                }
                val pathList = gp.b.h(data)
                // Only the first path is forwarded, matching the single item requested by
                // openMediaSelector.
                if (pathList != null && pathList.isNotEmpty()) {
                    uploadCallback?.onResult(getTakeSourceEntity(), pathList[0])
                }
            }
            requestCodeFile -> {
                if (data == null) {
                    return
                }
                val uriList = gp.b.i(data)
                if (uriList != null) {
                    // The array is sized to the URI list and filled in the same order, each entry
                    // resolved through PathResolver.
                    val paths = Array(uriList.size) { "" }
                    var i = 0
                    for (uri in uriList) {
                        paths[i] = PathResolver.getRealPathFromUri(activity, uri)
                        i++
                    }
                    uploadCallback?.onResult(getTakeSourceEntity(), *paths)
                }
            }
            else -> {
                printLog("WebEventHelper", "onActivityResult requestCode =$requestCode")
            }
        }
    }

    override fun onPageFinished(url: String?) {
        // 页面加载完成
    }

    override fun onPageStarted(url: String?) {
        // 页面开始加载
    }

    override fun onProgressChanged(newProgress: Int) {
        super.onProgressChanged(newProgress)
    }

    override fun onJsCallEvent(type: String?, webResponse: Any?, event: Any?) {
        super.onJsCallEvent(type, webResponse, event)
    }

    /**
     * Multi-image path: a non-positive count is ignored. It uses the same options as
     * openMediaPicker but is limited to images and has no duration filter.
     */
    fun openImageSelector(maxSelectable: Int) {
        if (maxSelectable <= 0) return
        activity?.let { act ->
            gp.b.c(act)
                .a(imageMimeTypes)
                .q(true)
                .e(true)
                .j(maxSelectable)
                .m(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .t(0.85f)
                .h(PickerImageEngine())
                .f(requestCodeFile)
        }
    }

    fun openMediaSelector(uploadImageEntity: TakeSourceApiEntity) {
        activity?.let { act ->
            val mimes = when (uploadImageEntity.getSourceType()) {
                1 -> videoMimeTypes
                2 -> imageMimeTypes
                else -> {
                    val mix = LinkedHashSet<MimeType>()
                    mix.addAll(videoMimeTypes)
                    mix.addAll(imageMimeTypes)
                    mix
                }
            }
            // A non-positive maximum duration becomes 30 seconds, so 0 gives 30 and 15 stays 15.
            val durationSec = if (uploadImageEntity.getMaxDuration() > 0) uploadImageEntity.getMaxDuration() else 30

            openMediaPicker(act, 1, mimes, requestCodeGallery, durationSec)
        }
    }

    fun setUploadCallback(callback: UploadCallback?) {
        uploadCallback = callback
    }

    /**
     * The click listeners are re-attached on every call, so the dialog always acts on the most
     * recent entity even though the dialog itself is reused.
     */
    private fun showUploadDialog(uploadImageEntity: TakeSourceApiEntity) {
        activity?.let { act ->
            if (dialog == null) {
                dialogView = act.layoutInflater.inflate(R.layout.dialog_feedback_pic_upload, null)
                dialog = AlertDialog.Builder(activity)
                    .setCancelable(true)
                    .setCustomTitle(dialogView)
                    .create()
            }

            val textViewCamera = dialogView?.findViewById<TextView>(R.id.tv_camera)
            val textViewSysAlbum = dialogView?.findViewById<TextView>(R.id.tv_sys_pic_lib)
            // The hard-coded labels replace whatever text the layout defines.
            textViewCamera?.text = "拍摄上传"
            textViewSysAlbum?.text = "从相册上传"

            // 拍摄上传
            textViewCamera?.setOnClickListener { view ->
                onCameraClick(this, uploadImageEntity, view)
            }

            // 从相册上传
            textViewSysAlbum?.setOnClickListener { view ->
                onGalleryClick(this, uploadImageEntity, view)
            }

            dialog?.show()
        }
    }

    fun pickFromFile(uploadImageEntity: TakeSourceApiEntity) {
        // The picker is reached only through the SDCARD permission request; what follows is left
        // to MediaChoiceListener.
        permissionRequester?.requestPermission(PermissionType.SDCARD, MediaChoiceListener(1, this, uploadImageEntity))
    }

    fun startCameraFor(uploadEntity: TakeSourceApiEntity) {
        openCameraPreview(uploadEntity)
    }

    /**
     * Links with the t3driver: scheme go to UriRouter, and other non-http schemes go to a
     * browsable VIEW intent. It returns true in every case.
     */
    override fun shouldOverrideUrlLoading(url: String): Boolean {
        printLog("WebEventHelper", "shouldOverrideUrlLoading url=$url")
        val text = url.trim().toString()
        if (text.startsWith("t3driver:")) {
            UriRouter.open(Uri.parse(url))
        } else if (!text.startsWith("http:") && !text.startsWith("https:")) {
            try {
                val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // Component and selector are cleared, so the intent is resolved only by its
                // action, category and data.
                intent.component = null
                intent.selector = null
                // Prefers the fragment, falling back to the activity. Failures such as having no
                // app to handle the link are caught and printed.
                fragment?.startActivity(intent) ?: activity?.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return true
    }

    /** 显示选取图片的界面 */
    @JvmOverloads
    fun openMediaPicker(activity: Activity, maxSelectable: Int, mimeTypes: Set<MimeType>, requestCode: Int, durationSecFilter: Int = 0) {
        val builder = gp.b.c(activity)
            .a(mimeTypes)
            .q(true)
            .e(true)
            .j(maxSelectable)
            .m(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .t(0.85f)
            .h(PickerImageEngine())
        // The default durationSecFilter of 0, or any negative value, adds no duration filter.
        if (durationSecFilter > 0) {
            builder.a(DurationFilter(durationSecFilter))
        }
        builder.f(requestCode)
    }

    /** 显示拍照的界面 */
    private fun openCameraPreview(uploadEntity: TakeSourceApiEntity) {
        val act = activity
        if (act != null) {
            val type = uploadEntity.getSourceType()
            // Source type 1 maps to capture mode 2 and type 2 to mode 1; anything else, for
            // example 0, maps to mode 3.
            val captureMode = when (type) {
                1 -> 2
                2 -> 1
                else -> 3
            }
            CameraPreviewActivity.startForResult(act, captureMode, false, requestCodeCamera, uploadEntity.getMaxDuration())
        }
    }

    fun dispatchTakeType(uploadImageEntity: TakeSourceApiEntity) {
        // Take type 0 shows the choice dialog, 1 opens the camera directly and 2 goes to the
        // permission-gated picker. Other values are only logged.
        when (uploadImageEntity.getTakeType()) {
            0 -> {
                showUploadDialog(uploadImageEntity)
            }
            1 -> {
                startCameraFor(uploadImageEntity)
            }
            2 -> {
                pickFromFile(uploadImageEntity)
            }
            else -> {
                printLog("WebEventHelper", "upload source type error ${uploadImageEntity.getTakeType()}")
            }
        }
    }

    fun openMapSelector() {
        val webBody = "${webResponse?.webBody}"
        // A body of exactly "{}" is replaced with an empty string before Gson parses it.
        val bodyStr = if (webBody == "{}") "" else webBody
        val addressEntity = Gson().fromJson(bodyStr, AddressEntity::class.java)
        SelectFromMapActivity.start(activity, addressEntity)
    }

    fun chooseMedia(maxSelectable: Int, uploadImageEntity: TakeSourceApiEntity) {
        // A count of one or less opens the single-item selector filtered by source type; larger
        // counts open the image-only multi-selector.
        if (maxSelectable <= 1) {
            openMediaSelector(uploadImageEntity)
        } else {
            // 多图
            openImageSelector(maxSelectable)
        }
    }

    /**
     * 消息中转
     */
    override fun receivedMessage(message: Message?) {
        // The response is stored before the null-body check, so even a message without a body
        // replaces webResponse.
        val what = message!!.what
        val webResponse = message.obj as WebResponse
        this.webResponse = webResponse
        if (webResponse.webBody == null) {
            return
        }

        when (what) {
            69 -> {
                // 根据类型分发
                dispatchTakeType(getTakeSourceEntity())
            }

            70 -> {
                // Uses the shared requester; the follow-up is left to LocationPermissionListener.
                permissionRequester?.requestPermission(PermissionType.LOCATION, LocationPermissionListener(this@WebEventHelper))
            }

            103 -> {
                // 关闭webview
                activity?.finish()
                AppRouter.navigate("gotoChargeHome")
            }

            116 -> {
                // Builds a fresh requester instead of using the field. Location is requested
                // whether permission is granted or denied, so the page always receives a
                // completion.
                PermissionHelper.createRequester(activity).requestPermission(PermissionType.LOCATION,
                    object : PermissionResultListener {
                        override fun onDenied(type: PermissionType?) {
                            requestLocation()
                        }

                        override fun onGoSettings(type: PermissionType) {
                            super.onGoSettings(type)
                        }

                        override fun onSuccess() {
                            requestLocation()
                        }
                    })
            }
        }
    }

    /**
     * Static entry points that let Java callers and click listeners reach the helper's instance
     * methods.
     */
    companion object {
        @JvmStatic
        fun openMapSelectorFrom(helper: WebEventHelper) = helper.openMapSelector()

        @JvmStatic
        fun getWebResponse(helper: WebEventHelper) = helper.webResponse

        @JvmStatic
        fun retryLocation(helper: WebEventHelper) = helper.requestLocation()

        @JvmStatic
        fun onCameraClick(helper: WebEventHelper, uploadImageEntity: TakeSourceApiEntity, v: View) {
            // Rapid repeated clicks are ignored, but the click is still tracked on both paths.
            if (isFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return
            }
            // The dialog is dismissed before the camera screen starts.
            helper.dialog?.dismiss()
            helper.startCameraFor(uploadImageEntity)
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @JvmStatic
        fun onGalleryClick(helper: WebEventHelper, uploadImageEntity: TakeSourceApiEntity, v: View) {
            if (isFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return
            }
            // Same guard as onCameraClick, but the gallery choice goes through the
            // permission-gated pickFromFile.
            helper.dialog?.dismiss()
            helper.pickFromFile(uploadImageEntity)
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @JvmStatic
        fun dispatchChoice(maxSelectable: Int, helper: WebEventHelper, entity: TakeSourceApiEntity) {
            helper.chooseMedia(maxSelectable, entity)
        }
    }

    /**
     * Video types offered when the source type includes video.
     */
    private val videoMimeTypes = MimeType.of(
        MimeType.MP4, MimeType.TS, MimeType.WEBM, MimeType.MKV, MimeType.QUICKTIME
    )
    /**
     * Only JPEG and PNG are offered for images.
     */
    private val imageMimeTypes = MimeType.of(
        MimeType.JPEG, MimeType.PNG
    )
}
