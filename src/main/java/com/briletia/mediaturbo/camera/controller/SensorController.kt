/*
 * Watches the accelerometer and calls the listener's onStart once the device has settled after
 * moving. startListening and stopListening register and unregister this object, and do nothing
 * when there is no accelerometer. Each reading is compared with the previous one to classify the
 * device as moving or still.
 */
package com.briletia.mediaturbo.camera.controller

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import dn.DeviceStillListener
import kotlin.math.abs
import kotlin.math.sqrt

class SensorController(context: Context?) : SensorEventListener {

    /**
     * The init block reads this during construction, so a null context makes the cast fail at
     * once.
     */
    private val sensorManager: SensorManager by lazy { context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager }
    private val accelerometer: Sensor?

    private var lastX: Int = 0
    private var lastY: Int = 0
    private var lastZ: Int = 0
    private var waitingForStill: Boolean = false
    private var stillSince: Long = 0
    private var motionState: Int = 0

    var listener: DeviceStillListener? = null

    init {
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }

    fun startListening() {
        accelerometer?.also { sensor ->
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    fun stopListening() {
        accelerometer?.also { sensor -> sensorManager.unregisterListener(this, sensor) }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent?) {
        val sensor = event?.sensor ?: return
        when (sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                // Readings are truncated to whole numbers, so changes smaller than one unit on an
                // axis go unseen.
                val (x, y, z) = event.values.map { it.toInt() }
                val now = System.currentTimeMillis()
                if (motionState == STATE_UNKNOWN) {
                    stillSince = now
                    motionState = STATE_STILL
                } else {
                    // Euclidean change between readings. One axis changing by 1 gives 1.0 and
                    // counts as still, while two axes changing by 1 give about 1.414, which is
                    // above 1.4 and counts as moving.
                    val delta = sqrt(((abs(lastX - x) * abs(lastX - x)) +
                            (abs(lastY - y) * abs(lastY - y)) +
                            (abs(lastZ - z) * abs(lastZ - z))).toDouble())
                    if (delta > 1.4) {
                        motionState = STATE_MOVING
                    } else {
                        if (motionState == STATE_MOVING) {
                            stillSince = now
                            waitingForStill = true
                        }
                        val stillDelta = now - stillSince
                        // onStart fires once per stop, on the first still reading more than 500 ms
                        // after movement ended; it does not fire again until the device moves
                        // again.
                        if (waitingForStill && stillDelta > SensorController.STILL_DELAY_MS) {
                            waitingForStill = false
                            listener?.onStart()
                        }
                        motionState = STATE_STILL
                    }
                }
                lastX = x
                lastY = y
                lastZ = z
            }
        }
    }

    companion object {
        // 运动还是静止
        private val STILL_DELAY_MS = 500
        private val STATE_UNKNOWN = 0
        private val STATE_STILL = 1
        private val STATE_MOVING = 2
    }
}
