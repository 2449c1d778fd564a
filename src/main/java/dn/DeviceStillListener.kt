package dn

/**
 * Told by SensorController when the device has come to rest after moving (the camera focuses
 * then).
 */
interface DeviceStillListener {
    fun onStart()
}
