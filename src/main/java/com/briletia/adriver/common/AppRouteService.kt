/*
 * Implements the app-level route service registered with ARouter at "/app/service", which lets
 * shared-library callers reach app screens and managers. Most face-verification entry points build
 * an Intent for FaceLivenessExpActivity with a different EXTRA_FACE_TYPE and start it from the
 * given Activity or Fragment. Each of those then calls playFaceVerifyTts, which speaks a hint only
 * at night. The other methods delegate directly: web pages go to WebCommonActivity, camera to
 * CameraPreviewActivity, work state to DriverWorkManager and payment to PayTransitActivity through
 * launchForResult.
 */
package com.briletia.adriver.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.idl.face.platform.ui.FaceLivenessExpActivity
import com.t3.adriver.R
import com.t3.webview.BaseJsApi
import com.briletia.adriver.module.camera.CameraPreviewActivity
import com.briletia.adriver.module.web.bridge.JsBridgeApi
import com.briletia.adriver.module.web.common.WebCommonActivity
import com.briletia.base.launchForResult
import com.briletia.car.driver.home.index.work.DriverWorkManager
import com.briletia.car.driver.ttslib.T3TTSManager
import com.briletia.driver.pay.PayTransitActivity
import com.briletia.lib.data.OnLineStatus
import com.briletia.lib.route.IAppRouteService
import com.briletia.t3_tracking_report.TrackingReporter
import floatwindow.FloatWindowManager
import app.storage.Logger
import app.storage.ResourceUtils
import time.TimeUtils

@Route(path = "/app/service")
class AppRouteService : IAppRouteService {
    private var appContext: Context? = null
    override fun init(context: Context?) {
        appContext = context
    }

    override fun checkPermission(activity: Activity?) {
        val intent = Intent(activity, FaceLivenessExpActivity::class.java)
        intent.putExtra("EXTRA_FACE_TYPE", 2)
        // activity is force-unwrapped, so a null caller throws NullPointerException here, after
        // the Intent is built and before any TTS plays.
        activity!!.startActivity(intent)
        playFaceVerifyTts()
    }

    override fun launchPage(activity: Activity?) {
        val intent = Intent(activity, FaceLivenessExpActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses a FaceLivenessExpActivity already on top of the task
        // instead of stacking a second instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("EXTRA_FACE_TYPE", 5)
        // With a null activity the launch is skipped, but playFaceVerifyTts below still runs.
        activity?.startActivityForResult(intent, 257)
        playFaceVerifyTts()
    }

    override fun openWebPage(activity: Activity?, url: String?, title: String?) {
        WebCommonActivity.start(activity, url, title, 1)
    }

    override fun startFaceCheck(activity: Activity?, faceCheckDownGrade: Boolean) {
        val intent = Intent(activity, FaceLivenessExpActivity::class.java)
        // The tracking event is sent before the launch, so it is reported even when activity is
        // null and nothing starts.
        TrackingReporter.report("ONLINE_CHECK", "出车检查，跳转人脸识别")
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("EXTRA_FACE_TYPE", 1)
        //是否可以降级
        intent.putExtra("EXTRA_FACE_CHECK_DOWN_GRADE", faceCheckDownGrade)
        // This uses the same request code 257 as launchPage, so onActivityResult gets the same
        // code from both flows and must tell them apart by other means.
        activity?.startActivityForResult(intent, 257)
        playFaceVerifyTts()
    }

    override fun startCamera(activity: Activity, isTakePicture: Boolean, requestId: Int) {
        CameraPreviewActivity.start(activity, isTakePicture, requestId)
    }

    override fun getDeviceId(): String {
        return CameraPreviewActivity.VIDEO_URI
    }

    /**
     * Called after each face-verification launch. It speaks the night-mode hint through
     * T3TTSManager only when TimeUtils.isNight() is true; otherwise it only logs.
     */
    private fun playFaceVerifyTts() {
        //夜间模式tts播放提示语
        val nightMode = TimeUtils.isNight()
        Logger.log("TrackOrderUtils", "faceVerifyTTS, nowNight:$nightMode")
        if (nightMode) {
            T3TTSManager.speakCommonVoice(ResourceUtils.getString(R.string.face_verify_hint_night_mode))
        }
    }

    override fun isFaceVerified(): Boolean {
        return DriverWorkManager.isSingleWorkMode()
    }

    override fun isAuthenticated(): Boolean {
        return DriverWorkManager.onLineStatus === OnLineStatus.ONLINE
    }

    /**
     * 清理缓存是操作
     */
    override fun clearCache() {
        FloatWindowManager.clear()
    }

    override fun showFragment(fragment: Fragment?, data: String?) {
        // fragment is force-unwrapped, so a null fragment throws before anything launches.
        val activity = fragment!!.activity
        val intent = Intent(activity, FaceLivenessExpActivity::class.java)
        intent.putExtra("EXTRA_FACE_TYPE", 3)
        intent.putExtra("EXTRA_FACE_DATA", data)
        // The launch goes through the fragment rather than the activity, so the result with
        // request code 294 is delivered to the fragment's onActivityResult.
        fragment.startActivityForResult(intent, 294)
        playFaceVerifyTts()
    }

    override fun showPayDialog(
        activity: FragmentActivity?, orderId: String, money: String,
        bizType: Int, title: String?, onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        // With a null activity nothing launches, and neither onSuccess nor onError is ever called.
        if (activity != null) {
            val intent = PayTransitActivity.createIntent(activity, orderId, money, bizType, title)
            // Any result code other than RESULT_OK, including RESULT_CANCELED from a back press,
            // ends in onError.
            launchForResult(activity, intent) { result ->
                if (result.resultCode == Activity.RESULT_OK) onSuccess() else onError()
            }
        }
    }

    override fun getJsApi(): BaseJsApi {
        // A new JsBridgeApi is created on every call; nothing is cached.
        return JsBridgeApi()
    }
}
