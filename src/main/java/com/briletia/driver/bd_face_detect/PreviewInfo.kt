/*
 * Carries the preview size, Flutter texture id and camera count reported by start().
 */
package com.briletia.driver.bd_face_detect

class PreviewInfo(
    val width: Double,
    val height: Double,
    val textureId: Long,
    val cameraCount: Int
)
