package location

import com.briletia.t3_tracking_report.TrackingReporter

/**
 * Sends the driver's position to the tracking report when a home screen opens (the home
 * activities pass the location cached in CommonDataCenter, not a new fix).
 */
object LocationHelper {
    private const val TYPE = "DRIVER_LOCATION"

    @JvmStatic
    fun updateLocation(latitude: Double, longitude: Double) {
        TrackingReporter.report(TYPE, "$latitude,$longitude", params = mapOf("lat" to latitude, "lng" to longitude))
    }
}
