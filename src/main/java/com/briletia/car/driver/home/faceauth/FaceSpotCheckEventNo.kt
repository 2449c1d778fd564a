package com.briletia.car.driver.home.faceauth

/**
 * Events of a face spot check while working. The server receives each by its name().
 */
enum class FaceSpotCheckEventNo {
    /** 立即验证 */
    C0001,
    /** 验证通过 */
    C0002,
    /** 收到抽检 */
    C0004,
    /** 稍后验证 */
    C0006,
    /** 验证未通过（人脸识别结果回传） */
    FACE_CHECK_RESULT
}
