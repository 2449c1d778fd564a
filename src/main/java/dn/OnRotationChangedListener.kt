package dn

/**
 * Hears the device's rotation from OrientationListener, snapped to 0, 90, 180 or 270 degrees.
 */
interface OnRotationChangedListener {
    fun onRotationChanged(rotation: Int)
}
