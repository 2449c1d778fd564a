/*
 * Prepares the shared face SDK before detection. configureLiveness writes the action list, timing
 * and crop settings into the FaceSdkManager config. registerStatusResources maps detector status
 * codes to sound clips and tip strings. initialize() runs both and is called each time a
 * FaceDetector is built, so these settings are rewritten every time. FaceDetector reads the config
 * back and hands each detector the first livenessRandomCount entries of livenessTypeList.
 */
package com.briletia.driver.bd_face_detect

import com.baidu.idl.face.platform.FaceStatusNewEnum
import com.baidu.idl.face.platform.LivenessTypeEnum
import facesdk.FaceSdkManager
import facesdk.FaceStatusResources
import java.util.ArrayList

object FaceSdkInitializer {
    /**
     * Sounds go only to the face-position, action, completion and OK statuses. Image-quality,
     * occlusion, pose-range, distance, eye-closed and timeout statuses get tips only.
     * NoFaceDetected is registered twice with the same clip.
     */
    private fun registerStatusResources() {
        FaceStatusResources.putSoundRes(
            FaceStatusNewEnum.DetectRemindCodeNoFaceDetected,
            R.raw.detect_face_in
        )
        FaceStatusResources.putSoundRes(
            FaceStatusNewEnum.DetectRemindCodeBeyondPreviewFrame,
            R.raw.detect_face_in
        )
        FaceStatusResources.putSoundRes(
            FaceStatusNewEnum.DetectRemindCodeNoFaceDetected,
            R.raw.detect_face_in
        )
        FaceStatusResources.putSoundRes(
            FaceStatusNewEnum.FaceLivenessActionTypeLiveEye,
            R.raw.liveness_eye
        )
        FaceStatusResources.putSoundRes(
            FaceStatusNewEnum.FaceLivenessActionTypeLiveMouth,
            R.raw.liveness_mouth
        )
        FaceStatusResources.putSoundRes(
            FaceStatusNewEnum.FaceLivenessActionTypeLivePitchUp,
            R.raw.liveness_head_up
        )
        FaceStatusResources.putSoundRes(
            FaceStatusNewEnum.FaceLivenessActionTypeLivePitchDown,
            R.raw.liveness_head_down
        )
        FaceStatusResources.putSoundRes(
            FaceStatusNewEnum.FaceLivenessActionTypeLiveYawLeft,
            R.raw.liveness_head_left
        )
        FaceStatusResources.putSoundRes(
            FaceStatusNewEnum.FaceLivenessActionTypeLiveYawRight,
            R.raw.liveness_head_right
        )
        FaceStatusResources.putSoundRes(
            FaceStatusNewEnum.FaceLivenessActionComplete,
            R.raw.face_good
        )
        FaceStatusResources.putSoundRes(FaceStatusNewEnum.OK, R.raw.face_good)

        // 默认提示
        FaceStatusResources.putTipRes(
            FaceStatusNewEnum.DetectRemindCodeNoFaceDetected,
            R.string.detect_face_in
        )
        FaceStatusResources.putTipRes(
            FaceStatusNewEnum.DetectRemindCodeBeyondPreviewFrame,
            R.string.detect_face_in
        )
        // Image-quality and occlusion statuses each map to their own tip string.
        FaceStatusResources.putTipRes(
            FaceStatusNewEnum.DetectRemindCodePoorIllumination,
            R.string.detect_low_light
        )
        FaceStatusResources.putTipRes(
            FaceStatusNewEnum.DetectRemindCodeImageBlured,
            R.string.detect_keep
        )
        FaceStatusResources.putTipRes(
            FaceStatusNewEnum.DetectRemindCodeOcclusionLeftEye,
            R.string.detect_occ_left_eye
        )
        FaceStatusResources.putTipRes(
            FaceStatusNewEnum.DetectRemindCodeOcclusionRightEye,
            R.string.detect_occ_right_eye
        )
        FaceStatusResources.putTipRes(
            FaceStatusNewEnum.DetectRemindCodeOcclusionNose,
            R.string.detect_occ_nose
        )
        FaceStatusResources.putTipRes(
            FaceStatusNewEnum.DetectRemindCodeOcclusionMouth,
            R.string.detect_occ_mouth
        )
        FaceStatusResources.putTipRes(
            FaceStatusNewEnum.DetectRemindCodeOcclusionLeftContour,
            R.string.detect_occ_left_check
        )
        FaceStatusResources.putTipRes(
            FaceStatusNewEnum.DetectRemindCodeOcclusionRightContour,
            R.string.detect_occ_right_check
        )
        FaceStatusResources.putTipRes(
            FaceStatusNewEnum.DetectRemindCodeOcclusionChinContour,
            R.string.detect_occ_chin
        )
        // Each out-of-range pose status is paired with the resource named for the opposite
        // direction; for example, out of the upward range maps to detect_head_down.
        FaceStatusResources.putTipRes(
            FaceStatusNewEnum.DetectRemindCodePitchOutofUpRange,
            R.string.detect_head_down
        )
        FaceStatusResources.putTipRes(
            FaceStatusNewEnum.DetectRemindCodePitchOutofDownRange,
            R.string.detect_head_up
        )
        FaceStatusResources.putTipRes(
            FaceStatusNewEnum.DetectRemindCodeYawOutofLeftRange,
            R.string.detect_head_right
        )
        FaceStatusResources.putTipRes(
            FaceStatusNewEnum.DetectRemindCodeYawOutofRightRange,
            R.string.detect_head_left
        )
        // Too far maps to the zoom-in tip and too close to the zoom-out tip.
        FaceStatusResources.putTipRes(
            FaceStatusNewEnum.DetectRemindCodeTooFar,
            R.string.detect_zoom_in
        )
        FaceStatusResources.putTipRes(
            FaceStatusNewEnum.DetectRemindCodeTooClose,
            R.string.detect_zoom_out
        )
        FaceStatusResources.putTipRes(
            FaceStatusNewEnum.DetectRemindCodeLeftEyeClosed,
            R.string.detect_left_eye_close
        )
        FaceStatusResources.putTipRes(
            FaceStatusNewEnum.DetectRemindCodeRightEyeClosed,
            R.string.detect_right_eye_close
        )
        // Tips are registered for all six action types, while configureLiveness enables only eye,
        // mouth, head-up and head-down.
        FaceStatusResources.putTipRes(
            FaceStatusNewEnum.FaceLivenessActionTypeLiveEye,
            R.string.liveness_eye
        )
        FaceStatusResources.putTipRes(
            FaceStatusNewEnum.FaceLivenessActionTypeLiveMouth,
            R.string.liveness_mouth
        )
        FaceStatusResources.putTipRes(
            FaceStatusNewEnum.FaceLivenessActionTypeLivePitchUp,
            R.string.liveness_head_up
        )
        FaceStatusResources.putTipRes(
            FaceStatusNewEnum.FaceLivenessActionTypeLivePitchDown,
            R.string.liveness_head_down
        )
        FaceStatusResources.putTipRes(
            FaceStatusNewEnum.FaceLivenessActionTypeLiveYawLeft,
            R.string.liveness_head_left
        )
        FaceStatusResources.putTipRes(
            FaceStatusNewEnum.FaceLivenessActionTypeLiveYawRight,
            R.string.liveness_head_right
        )
        FaceStatusResources.putTipRes(
            FaceStatusNewEnum.FaceLivenessActionComplete,
            R.string.liveness_good
        )
        // OK and FaceLivenessActionComplete share a tip; timeout has a tip but no sound.
        FaceStatusResources.putTipRes(FaceStatusNewEnum.OK, R.string.liveness_good)
        FaceStatusResources.putTipRes(FaceStatusNewEnum.DetectRemindCodeTimeout, R.string.detect_timeout)
    }

    /**
     * Each call rebuilds the action list and config fields from scratch and registers the same
     * resources again.
     */
    fun initialize() {
        configureLiveness()
        registerStatusResources()
    }

    private fun configureLiveness() {
        // The manager's current config is edited in place and written back at the end.
        val config = FaceSdkManager.getInstance().getFaceConfig()

        // 修改活体检测动作配置动作
        val livenessList: MutableList<LivenessTypeEnum> = ArrayList()
        livenessList.add(LivenessTypeEnum.Eye) // 眨眼活体
        livenessList.add(LivenessTypeEnum.Mouth) // 张嘴活体
        livenessList.add(LivenessTypeEnum.HeadUp) // 上仰活体
        livenessList.add(LivenessTypeEnum.HeadDown) // 低头活体

        config.livenessTypeList = livenessList
        // 设置随机活体动作的个数
        config.livenessRandomCount = 2;
        // 设置callback的图个数
        config.cacheImageNum = 3
        // 设置开启活体动作是否随机
        config.setLivenessRandom(true);

        // 设置是否开启提示音
        config.setSound(true);

        // 设置原图缩放系数
        config.scale = 1f;

        // 设置采集图片的高度
        config.cropHeight = 640
        // 设置采集图片的宽度
        config.cropWidth = 480
        // 设置抠图放大比例
        config.enlargeRatio = 1.5f;

        config.setSecType(0);

        // 设置超时时间
        config.timeDetectModule = 15000L

        config.faceFarRatio = 0.4f;
        config.faceClosedRatio = 1f;

        // Writes the edited config back so detectors created afterwards read these settings.
        FaceSdkManager.getInstance().setFaceConfig(config);
    }
}
