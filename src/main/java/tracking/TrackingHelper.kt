package tracking

import com.briletia.t3_tracking_report.TrackingReporter

/**
 * Order event reports: the price the driver tapped on an order's detail, and an order's cancel.
 */
class TrackingHelper private constructor() {

    fun cancelTracking(orderUuid: String?, reason: String?) {
        TrackingReporter.report(TYPE_ORDER, reason ?: "cancel order", orderUuid)
    }

    companion object {
        private const val TYPE_ORDER = "ORDER"

        @JvmStatic
        val instance: TrackingHelper by lazy { TrackingHelper() }

        fun trackPrice(orderUuid: String?, price: Double) {
            TrackingReporter.report(TYPE_ORDER, "price click", orderUuid, "", mapOf("price" to price))
        }
    }
}
