/*
 * Turns raw device orientation degrees into one of four quarter-turn rotations and forwards the
 * result to the listener on every sensor event, even when it has not changed.
 */
package com.briletia.mediaturbo.camera.controller

import android.content.Context
import android.hardware.SensorManager
import android.view.OrientationEventListener
import dn.OnRotationChangedListener

class OrientationListener(context: Context?) : OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {

    var listener: OnRotationChangedListener? = null

    override fun onOrientationChanged(orientation: Int) {
        var rotation = ROTATION_0
        // Degrees 315 to 359, 0 to 44, and the -1 reported for an unknown orientation all map to
        // ROTATION_0.
        if (orientation in 45..314) {
            if (orientation in 45..134) {
                rotation = ROTATION_90
            } else if (orientation in 135..224) {
                rotation = ROTATION_180
            } else if (orientation in 225..314) {
                rotation = ROTATION_270
            }
        }
        listener?.onRotationChanged(rotation)
    }

    companion object {
        val TAG = OrientationListener::class.java.simpleName
        const val ROTATION_0 = 0
        const val ROTATION_90 = 90
        const val ROTATION_180 = 180
        const val ROTATION_270 = 270
    }
}
