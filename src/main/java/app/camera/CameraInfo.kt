/*
 * Holds fixed camera properties, with flash availability readable only through hasFlash().
 */
package app.camera

class CameraInfo(
    val width: Double = 0.0,
    val height: Double,
    private val hasFlashUnit: Boolean,
    val id: Long,
    val numberOfCameras: Int
) {
    fun hasFlash(): Boolean {
        return hasFlashUnit
    }
}
