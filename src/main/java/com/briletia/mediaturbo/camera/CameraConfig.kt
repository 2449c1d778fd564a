/*
 * Holds one shared camera configuration, reached through instance. It turns a resolution and
 * aspect-ratio choice into output width and height, pushes them to VideoEncoderManager, and then
 * picks a camera preview size to match. configure must run before selectPreviewSize, because the
 * preview search reads portraitResolution and landscapeResolution, which stay 0 until configured.
 * In portrait mode portraitResolution is the short side taken from the resolution type and
 * landscapeResolution is the long side derived from the ratio; in landscape mode these roles swap.
 */
package com.briletia.mediaturbo.camera

import android.hardware.Camera
import android.util.Log
import com.briletia.mediaturbo.codec.VideoEncoderManager
import dn.CameraListener
import java.util.Collections
import kotlin.math.sign

/**
 * ClassName      CameraConfig
 * 配置旋转度,预览帧率,输出尺寸等
 */
class CameraConfig private constructor() {

    var cameraId: Int = 0
    // 配置后的宽高尺寸
    var portraitResolution: Int = 0
    var landscapeResolution: Int = 0

    // 预览尺寸
    var previewWidth: Int = 0
    var previewHeight: Int = 0
    var aspectRatio = 0f
    var frameRate = DEFAULT_FRAME_RATE
    var listener: CameraListener? = null

    /**
     * View尺寸用于动态调节录制size的大小
     */
    var viewWidth = 0
    var viewHeight = 0
    // 屏幕旋转度
    var displayRotation = ROTATION_NONE
    var isLandscape = false

    /**
     * Sorts sizes in place from largest to smallest area, then prefers an exact match with width
     * and height swapped, else a size with the same short side and a longer long side, else a
     * larger size with the same ratio, else the largest size; an empty list throws. Because later
     * hits overwrite earlier ones, bestWide and bestThin end as the smallest qualifying size.
     * Example: expecting 720 by 1280, a 1280x720 size matches exactly, while 1920x720 only
     * qualifies as wide.
     */
    private fun chooseBestSize(sizes: List<Camera.Size>, expectWidth: Int, expectHeight: Int): Camera.Size {
        Collections.sort(sizes, areaComparator)

        val expectRatio = expectWidth * 1.0f / expectHeight
        var bestWide: Camera.Size? = null
        var bestThin: Camera.Size? = null
        var bestMatch: Camera.Size? = null

        for (size in sizes) {
            Log.d(TAG, "width=${size.width}, height=${size.height}, ratio=${size.height * 1.0f / size.width}")

            Log.d(TAG, "expectRatio=$expectRatio")
            if (expectWidth == size.height && expectHeight == size.width) {
                // camera sizes are landscape, so width and height are compared swapped
                bestMatch = size
                continue
            }
            if (expectHeight < size.width && expectWidth == size.height) {
                // same short side, longer long side
                bestWide = size
            }
            if (size.height * expectHeight == expectWidth * size.width && size.width > expectHeight) {
                // same ratio, larger size
                bestThin = size
            }
        }

        if (bestMatch == null) {
            if (bestWide != null) {
                bestMatch = bestWide
            } else if (bestThin != null) {
                bestMatch = bestThin
            } else {
                bestMatch = sizes[0]
            }
        }
        Log.d(TAG, "choosed size: width: ${bestMatch.width}, height: ${bestMatch.height}")
        return bestMatch
    }

    /**
     * 配置宽高
     */
    fun configure(resolutionType: ResolutionType, aspectRatioType: AspectRatioType,
                  viewWidth: Int, viewHeight: Int, isLandscape: Boolean = false) {
        this.viewWidth = viewWidth
        this.viewHeight = viewHeight
        this.isLandscape = isLandscape
        val maxSize = when (resolutionType) {
            ResolutionType.R_1080 -> 1080
            ResolutionType.R_720 -> 720
            ResolutionType.R_540 -> 540
        }
        if (isLandscape) {
            landscapeResolution = maxSize
        } else {
            portraitResolution = maxSize
        }
        this.aspectRatio = when (aspectRatioType) {
            AspectRatioType.FULL -> if (isLandscape) viewHeight * 1.0f / viewWidth else viewWidth * 1.0f / viewHeight
            AspectRatioType.W_1_H_1 -> RATIO_1_1
            AspectRatioType.W_3_H_4 -> RATIO_3_4
            AspectRatioType.W_9_H_16 -> RATIO_9_16
        }

        // The derived side is forced to an even number, with odd values rounded up: portrait 720
        // at 9:16 gives 720 / 0.5625 = 1280, kept as 1280, while a raw 959 would become 960.
        if (isLandscape) {
            this.portraitResolution = ((landscapeResolution / this.aspectRatio).toInt() + 1) / 2 * 2
        } else {
            this.landscapeResolution = ((portraitResolution / this.aspectRatio).toInt() + 1) / 2 * 2
        }

        // 同步配置到录制参数
        VideoEncoderManager.instance.let { encoder ->
            encoder.setWidth(portraitResolution)
            encoder.setHeight(landscapeResolution)
            // Three units per pixel, so 720x1280 gives 2,764,800.
            val bitrate = portraitResolution * landscapeResolution * 3
            encoder.setBitrate(bitrate)
        }
    }

    fun reset() {
        cameraId = 0
        // 配置后的宽高尺寸
        portraitResolution = 0
        landscapeResolution = 0
        // 预览尺寸
        previewWidth = 0
        previewHeight = 0
        aspectRatio = 0f
        frameRate = DEFAULT_FRAME_RATE
        listener = null
        displayRotation = ROTATION_NONE
        // Re-applies the default 720 portrait 9:16 setup while keeping the stored view size;
        // configure also sets isLandscape back to false.
        configure(ResolutionType.R_720, AspectRatioType.W_9_H_16, viewWidth, viewHeight)
    }

    companion object {

        private val TAG = CameraConfig::class.java.simpleName

        val ROTATION_NONE = 0


        // 按面积从大到小排序
        private val areaComparator = Comparator<Camera.Size> { a, b ->
            (b.width * b.height - a.width * a.height).sign
        }


        val MAX_PREVIEW_SIZE = 1000

        val DEFAULT_FRAME_RATE = 30
        val MIN_ZOOM = 1
        val RATIO_1_1 = 1.0f
        val RATIO_3_4 = 3f / 4f
        val RATIO_9_16 = 9f / 16f

        val instance get() = CameraConfigHolder.config

    }

    // holder
    private object CameraConfigHolder {
        val config = CameraConfig()
    }

    /**
     * Stores the chosen size in portrait orientation: in portrait the camera size's height becomes
     * previewWidth, while in landscape the size is kept as is.
     */
    fun selectPreviewSize(sizes: List<Camera.Size>): Camera.Size {
        return if (isLandscape) {
            chooseBestSize(sizes, landscapeResolution, portraitResolution).also {
                previewWidth = it.width
                previewHeight = it.height
            }
        } else {
            chooseBestSize(sizes, portraitResolution, landscapeResolution).also {
                previewWidth = it.height
                previewHeight = it.width
            }
        }
    }

    /**
     * configure's isLandscape defaults to false here, so this path always configures portrait
     * before choosing the preview size.
     */
    fun configureWithSizes(sizes: List<Camera.Size>, resolutionType: ResolutionType, aspectRatioType: AspectRatioType) {
        configure(resolutionType, aspectRatioType, viewWidth, viewHeight)
        selectPreviewSize(sizes)
    }
}
