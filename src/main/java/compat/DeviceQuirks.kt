package compat

import android.os.Build

/**
 * Device and platform differences the camera code has to allow for.
 */
object DeviceQuirks {

    /** Camera.CameraInfo.orientation exists from Gingerbread on; older devices only rotate by the display. */
    @JvmStatic
    fun useCameraOrientation(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
}
