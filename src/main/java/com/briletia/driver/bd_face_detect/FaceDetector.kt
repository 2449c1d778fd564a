/*
 * Runs a face liveness check for Flutter. It opens a camera with the requested facing, picks a
 * preview size, and draws frames into a texture registered with Flutter. Each preview frame goes
 * to a LivenessDetector, and livenessCallback turns the detector's results into method-channel
 * events. start() computes previewRect, cropRect and displayRotation; setScanWindow and
 * startLiveness reuse them when they configure the detector. start() must run before
 * resumeLiveness() or stop(); those two throw AlreadyStopped once the camera and texture fields
 * are cleared.
 */
package com.briletia.driver.bd_face_detect

import android.app.Activity
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Point
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.util.Log
import android.view.Surface
import android.view.WindowManager
import compat.DeviceQuirks
import com.baidu.idl.face.platform.FaceStatusNewEnum
import com.baidu.idl.face.platform.LivenessTypeEnum
import facemodel.CapturedImage
import facemodel.FaceInfo
import facesdk.FaceSdkManager
import facesdk.LivenessCallback
import facesdk.LivenessDetector
import facesdk.LivenessViewListener
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.TextureRegistry
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashMap
import kotlin.math.abs
import kotlin.math.roundToInt

class FaceDetector(
    private val activity: Activity,
    private val methodChannel: MethodChannel,
    private val textureRegistry: TextureRegistry
) {
    /**
     * Each new detector rewrites the shared SDK config and status resources before any camera
     * work.
     */
    init {
        FaceSdkInitializer.initialize()
    }

    private var camera: Camera? = null
    private var textureEntry: TextureRegistry.SurfaceTextureEntry? = null
    private var surfaceTexture: SurfaceTexture? = null
    /**
     * Preview bounds in display orientation: width and height are swapped from the camera preview
     * size when displayRotation is 90 or 270.
     */
    private var previewRect: Rect? = null
    /**
     * Region passed to the detector; it equals previewRect when no scan window is set.
     */
    private var cropRect: Rect? = null
    /**
     * Degrees from computeDisplayRotation, used both as the camera display orientation and as the
     * detector's preview degree.
     */
    private var displayRotation: Int = 0

    // 裁剪窗口
    private var scanWindow: List<Float>? = null

    // 设置裁剪窗口的比例
    fun setScanWindow(value: List<Float>?) {
        scanWindow = value
        // Before start() has set previewRect, only the window is stored; start() applies it later
        // through updateCropRect.
        if (previewRect != null) {
            updateCropRect()
            // Reconfigures the current detector with the first livenessRandomCount action types of
            // the shared config; when no detector exists yet, nothing is reconfigured.
            liveness?.configure(
                FaceSdkManager.getInstance().getFaceConfig().livenessTypeList.subList(0, FaceSdkManager.getInstance().getFaceConfig().livenessRandomCount),
                previewRect,
                cropRect,
                livenessCallback
            )
        }
    }

    // 基于裁剪窗口的相对位置和尺寸计算cropRect
    private fun updateCropRect() {
        // scanWindow is read as fractions (left, top, right, bottom) of the preview, so it needs
        // at least four values and previewRect must already be set.
        cropRect = if (scanWindow == null) {
            previewRect
        } else {
            val left = (scanWindow!![0] * previewRect!!.width()).roundToInt()
            var top = (scanWindow!![1] * previewRect!!.height()).roundToInt()
            val right = (scanWindow!![2] * previewRect!!.width()).roundToInt()
            var bottom = (scanWindow!![3] * previewRect!!.height()).roundToInt()

            val width = right - left
            val height = bottom - top
            val ratio = height.toDouble() / width
            // 高宽比不足 1.334 时，上下对称扩展
            if (ratio < 1.334) {
                val delta = ((1.334 - ratio) * width).roundToInt() / 2
                top -= delta
                bottom += delta
            }

            val cropRect = Rect(left, top, right, bottom)
            cropRect
        }
    }

    // 计算屏幕方向
    private fun computeDisplayRotation(context: Context, cameraId: Int): Int {
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val rotation = windowManager.defaultDisplay.rotation
        var degrees = 0
        when (rotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
            else -> {
            }
        }

        // Without the device quirk, the result is the counter-angle of the display rotation: 90
        // becomes 270, 0 stays 0.
        var result = (360 - degrees) % 360
        // 按设备方向和摄像头方位计算角度
        if (DeviceQuirks.useCameraOrientation()) {
            val cameraInfo = Camera.CameraInfo()
            Camera.getCameraInfo(cameraId, cameraInfo)
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result =
                    ((cameraInfo.orientation + degrees) % 360)
                result = (360 - result) % 360
            } else {
                // back-facing
                result = (cameraInfo.orientation - degrees + 360) % 360
            }
        }
        return result
    }

    // 存储最小面积和最大面积
    private val minPixelCount = 640 * 480
    private val maxPixelCount = 1920 * 1080

    // 自定义 PreviewSizeComparator，用于排序预览尺寸
    private class PreviewSizeComparator : Comparator<Camera.Size> {
        override fun compare(first: Camera.Size?, second: Camera.Size?): Int {
            if (first != null && second != null) {
                val firstPixels = first.height * first.width
                val secondPixels = second.height * second.width
                if (secondPixels < firstPixels) {
                    return -1
                }
                if (secondPixels > firstPixels) {
                    return 1
                }
            }
            return 0
        }
    }

    // 选择最适合屏幕的最佳预览尺寸
    private fun chooseOptimalPreviewSize(
        parameters: Camera.Parameters,
        screenResolution: Point
    ): Point {
        val rawSupportedSizes = parameters.supportedPreviewSizes

        // Without a supported-size list, the camera's current preview size is used.
        if (rawSupportedSizes == null) {
            val defaultSize = parameters.previewSize!!
            return Point(defaultSize.width, defaultSize.height)
        }

        // 拷贝并按尺寸从大到小排序
        val supportedPreviewSizes = ArrayList<Camera.Size>(rawSupportedSizes)
        Collections.sort(supportedPreviewSizes, PreviewSizeComparator())

        // 计算屏幕和预览的宽高比例
        val screenAspectRatio =
            if (screenResolution.x > screenResolution.y) screenResolution.x.toDouble() / screenResolution.y else screenResolution.y.toDouble() / screenResolution.x

        var bestSize: Camera.Size? = null
        // -1 marks that no size has been accepted yet.
        var smallestDiff = -1.0

        for (size in supportedPreviewSizes) {
            val realWidth = size.width
            val realHeight = size.height
            val pixelCount = realWidth * realHeight

            if (pixelCount < minPixelCount) {
                continue
            }

            if (pixelCount > maxPixelCount) {
                continue
            }

            // Sizes whose width or height is not a multiple of 4 are skipped.
            if (realHeight % 4 != 0 || realWidth % 4 != 0) {
                continue
            }

            val aspectRatio = if (realWidth > realHeight) (realWidth.toDouble() / realHeight) else (realHeight.toDouble() / realWidth)
            val diff = abs(aspectRatio - screenAspectRatio)
            // The first accepted size must lie within 0.25 of the target ratio; after that, any
            // equal or smaller difference replaces it. So the later, smaller size wins a tie:
            // against 1920x1080, both 1920x1080 and 1280x720 have diff 0, and 1280x720 is chosen.
            if ((smallestDiff == -1.0 && diff <= 0.25) || smallestDiff >= diff) {
                bestSize = size
                smallestDiff = diff
            }
        }

        // If nothing passes the filters, the camera's current preview size is used.
        if (bestSize != null) {
            return Point(bestSize.width, bestSize.height)
        } else {
            val defaultSize = parameters.previewSize!!
            return Point(defaultSize.width, defaultSize.height)
        }
    }

    /**
     * Frames that arrive while liveness is null are dropped.
     */
    val previewCallback: Camera.PreviewCallback =
        Camera.PreviewCallback { data, camera -> onPreviewFrame(data, camera) }

    val errorCallback: Camera.ErrorCallback =
        Camera.ErrorCallback { error, camera -> onCameraError(error, camera) }

    private fun onPreviewFrame(data: ByteArray, camera: Camera) {
        liveness?.processFrame(data)
    }

    private fun onCameraError(error: Int, camera: Camera) {}

    /**
     * All view callbacks handed to the SDK do nothing; status reaches Flutter through
     * livenessCallback instead.
     */
    class NoOpLivenessListener : LivenessViewListener {
        override fun setFaceInfo(faceInfo: FaceInfo?) {}

        override fun setCurrentLiveType(type: LivenessTypeEnum?) {}

        override fun animStop() {}

        override fun viewReset() {}
    }

    // 活体检测
    private var liveness: LivenessDetector? = null
    private val livenessListener: LivenessViewListener = NoOpLivenessListener()

    // 识别结束后，选择得分最高的图
    private fun selectBestImage(
        imageCropMap: HashMap<String, CapturedImage>?,
        imageSrcMap: HashMap<String, CapturedImage>?
    ): CapturedImage? {
        // Each key of imageCropMap is split on '_' and its third part is parsed as the score, so
        // every key needs at least three parts with a numeric third one. The highest score above 0
        // wins: a_b_0.92 beats a_b_0.85. A null or empty map, or all scores at or below 0, gives
        // null. imageSrcMap does not affect the result.
        var beImage: CapturedImage? = null
        if (imageCropMap != null) {
            var score = 0f
            for (key in imageCropMap.keys) {
                val value = key.split("_").toTypedArray()

                if (value[2].toFloat() > score) {
                    score = value[2].toFloat()
                    beImage = imageCropMap.get(key)
                }
            }
        }
        return beImage;
    }


    private val livenessCallback =
        LivenessCallback { status, message, imageCropMap, imageSrcMap, currentLivenessCount ->
            Log.i(
                "FaceDetector",
                "onLivenessCompletion(status:$status,message: $message, currentLivenessCount: $currentLivenessCount"
            )
            // OK sends the best image as base64, or null when none was selected.
            if (status == FaceStatusNewEnum.OK) {
                Log.i("FaceDetector", "人脸活体动作识别成功")
                val image = selectBestImage(imageCropMap, imageSrcMap)
                methodChannel.invokeMethod(
                    "event#complete",
                    mapOf(
                        "base64Image" to image?.toBase64()
                    )
                )
            } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
                Log.i("FaceDetector", "人脸识别，活体检测失败")
                methodChannel.invokeMethod("event#timeout", null)
            } else if (status == FaceStatusNewEnum.FaceLivenessActionComplete) {
                Log.i("FaceDetector", "人脸活体动作识别成功，动作：$message")
                methodChannel.invokeMethod("event#progress", null)
            } else {
                // Every other status is sent with its enum ordinal, so reordering
                // FaceStatusNewEnum changes the codes sent.
                methodChannel.invokeMethod(
                    "event#tips",
                    mapOf(
                        "code" to status.ordinal,
                        "tips" to message
                    )
                )
            }
        }

    private fun startLiveness() {
        // The previous detector is reset before being replaced by a freshly configured one. This
        // needs previewRect, cropRect and displayRotation already set by start().
        liveness?.reset();
        liveness = FaceSdkManager.getInstance().createLivenessDetector(livenessListener)
        liveness?.setSoundEnabled(true)
        liveness?.setPreviewDegree(displayRotation)
        liveness?.configure(
            FaceSdkManager.getInstance().getFaceConfig().livenessTypeList.subList(0, FaceSdkManager.getInstance().getFaceConfig().livenessRandomCount),
            previewRect,
            cropRect,
            livenessCallback
        )
    }

    fun isStopped(): Boolean {
        // True only when both fields are cleared; start() treats the detector as already running
        // only when both are set.
        return this.camera == null && this.textureEntry == null
    }

    fun resumeLiveness() {
        if (isStopped()) {
            throw AlreadyStopped()
        }
        startLiveness()
    }

    fun start(preferFront: Boolean, started: (PreviewInfo) -> Unit, error: (Exception) -> Unit) {
        // 重复启动检查
        if (camera != null && this.textureEntry != null) {
            error(AlreadyStarted())
            return
        }

        // 开始摄像头
        val cameraNum = Camera.getNumberOfCameras()
        var cameraId = 0
        // Takes the first camera id with the preferred facing. If none matches, cameraId ends
        // equal to cameraNum and no camera is opened.
        while (cameraId < cameraNum) {
            val cameraInfo = Camera.CameraInfo()
            Camera.getCameraInfo(cameraId, cameraInfo)

            val preferredCameraFacing =
                if (preferFront) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK

            if (cameraInfo.facing == preferredCameraFacing) {
                break
            }
            cameraId++
        }
        if (cameraId < cameraNum) {
            camera = Camera.open(cameraId)
        }

        if (camera == null) {
            error(CameraError())
            return
        }

        try {
        val parameters = camera!!.parameters
        parameters.pictureFormat = ImageFormat.JPEG

        // 计算显示角度
        displayRotation = computeDisplayRotation(activity, cameraId)

        // Candidates are measured against a fixed 1920x1080 target rather than the real screen
        // size.
        var previewSize: Point = chooseOptimalPreviewSize(parameters, Point(1920, 1080))
        // At 0 or 180 degrees the camera's width and height are kept; otherwise they are swapped.
        // For example, 1280x720 at 90 degrees gives a 720x1280 previewRect.
        val exchange = displayRotation % 180 == 0;

        val previewWidth = if (exchange) previewSize.x else previewSize.y
        val previewHeight = if (exchange) previewSize.y else previewSize.x

        previewRect = Rect(
            0, 0,
            previewWidth,
            previewHeight
        )
        // cropRect must be recomputed because previewRect has just changed.
        updateCropRect()

        parameters.setPreviewSize(previewSize.x, previewSize.y)
        // 通过 Camera 对象的 setDisplayOrientation(displayRotation) 方法设置相机预览方向。
        camera!!.setDisplayOrientation(displayRotation)
        // 通过 Camera.Parameters 的 parameters.set("rotation", degrees) 方法设置图片的旋转信息。
        parameters.set("rotation", displayRotation);


        // The parameters take effect only when assigned back to the camera, after all edits.
        camera!!.parameters = parameters

        textureEntry = textureRegistry.createSurfaceTexture()
        surfaceTexture = textureEntry!!.surfaceTexture()

        // Any running preview is stopped before the texture and callbacks are attached.
        camera!!.stopPreview()

        camera!!.setPreviewTexture(surfaceTexture)
        camera!!.setPreviewCallback(previewCallback)
        camera!!.setErrorCallback(errorCallback)
        camera!!.startPreview()

        // 开启活体检测
        startLiveness()

        val textureId = textureEntry!!.id()
        // The caller receives the oriented preview size, the texture id Flutter draws from, and
        // the number of cameras on the device.
        started(
            PreviewInfo(
                previewWidth.toDouble(),
                previewHeight.toDouble(),
                textureId,
                cameraNum
            )
        )
        } catch (e: Exception) {
            // On failure, everything acquired is released and both fields are cleared, so
            // isStopped reports true and start can be retried.
            liveness?.reset()
            liveness = null
            camera?.setPreviewCallback(null)
            camera?.setErrorCallback(null)
            camera?.release()
            textureEntry?.release()
            camera = null
            textureEntry = null
            error(e)
            return
        }
    }

    fun stop() {
        if (isStopped()) {
            throw AlreadyStopped()
        }

        // 停止活体检测
        liveness?.reset()
        liveness = null

        // 停止摄像头
        camera?.stopPreview()
        camera?.setPreviewCallback(null)
        camera?.setErrorCallback(null)
        camera?.release()
        textureEntry?.release()

        // Clearing both fields makes a second stop throw AlreadyStopped.
        camera = null
        textureEntry = null
    }
}
