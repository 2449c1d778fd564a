// Stand-in for the maker's tracking-report library (not served): each report (type, message,
// order, code, parameters) is kept in memory, newest last, and written to the log. The many
// names the callers use are one report each.
package com.briletia.t3_tracking_report

import android.util.Log

object TrackingReporter {
    private const val TAG = "TrackingReporter"
    private const val MAX_KEPT = 500

    class Report(
        val type: String?,
        val message: String?,
        val orderUuid: String?,
        val code: String?,
        val params: Map<String, *>?
    )

    private val kept = ArrayList<Report>()

    /** What has been reported so far, oldest first. */
    @JvmStatic
    fun reports(): List<Report> = synchronized(kept) { ArrayList(kept) }

    @JvmStatic
    @JvmOverloads
    fun report(type: String?, message: String?, orderUuid: String? = "", code: String? = "", params: Map<String, *>? = null) {
        synchronized(kept) {
            kept.add(Report(type, message, orderUuid, code, params))
            if (kept.size > MAX_KEPT) kept.removeAt(0)
        }
        Log.i(TAG, "[$type] $message order=$orderUuid code=$code params=$params")
    }

    @JvmStatic @JvmOverloads
    fun log(type: String?, message: String?, orderUuid: String? = "", code: String? = "", params: Map<String, *>? = null) =
        report(type, message, orderUuid, code, params)

    @JvmStatic @JvmOverloads
    fun logEvent(type: String?, message: String?, orderUuid: String? = "", code: String? = "", params: Map<String, *>? = null) =
        report(type, message, orderUuid, code, params)

    @JvmStatic @JvmOverloads
    fun logError(type: String?, message: String?, orderUuid: String? = "", code: String? = "", params: Map<String, *>? = null) =
        report(type, message, orderUuid, code, params)

    @JvmStatic @JvmOverloads
    fun logEventWithParams(type: String?, message: String?, orderUuid: String? = "", code: String? = "", params: Map<String, *>? = null) =
        report(type, message, orderUuid, code, params)

    @JvmStatic @JvmOverloads
    fun record(type: String?, message: String?, orderUuid: String? = "", code: String? = "", params: Map<String, *>? = null) =
        report(type, message, orderUuid, code, params)

    @JvmStatic @JvmOverloads
    fun recordOrder(type: String?, message: String?, orderUuid: String? = "", code: String? = "", params: Map<String, *>? = null) =
        report(type, message, orderUuid, code, params)

    @JvmStatic @JvmOverloads
    fun reportEvent(type: String?, message: String?, orderUuid: String? = "", code: String? = "", params: Map<String, *>? = null) =
        report(type, message, orderUuid, code, params)

    @JvmStatic @JvmOverloads
    fun reportEventWithParams(type: String?, message: String?, orderUuid: String? = "", code: String? = "", params: Map<String, *>? = null) =
        report(type, message, orderUuid, code, params)

    @JvmStatic @JvmOverloads
    fun reportFail(type: String?, message: String?, orderUuid: String? = "", code: String? = "", params: Map<String, *>? = null) =
        report(type, message, orderUuid, code, params)

    @JvmStatic @JvmOverloads
    fun reportFailure(type: String?, message: String?, orderUuid: String? = "", code: String? = "", params: Map<String, *>? = null) =
        report(type, message, orderUuid, code, params)

    @JvmStatic @JvmOverloads
    fun reportOrderEvent(type: String?, message: String?, orderUuid: String? = "", code: String? = "", params: Map<String, *>? = null) =
        report(type, message, orderUuid, code, params)

    @JvmStatic @JvmOverloads
    fun reportSuccess(type: String?, message: String?, orderUuid: String? = "", code: String? = "", params: Map<String, *>? = null) =
        report(type, message, orderUuid, code, params)

    @JvmStatic @JvmOverloads
    fun reportTripAction(type: String?, message: String?, orderUuid: String? = "", code: String? = "", params: Map<String, *>? = null) =
        report(type, message, orderUuid, code, params)

    @JvmStatic @JvmOverloads
    fun reportTripEvent(type: String?, message: String?, orderUuid: String? = "", code: String? = "", params: Map<String, *>? = null) =
        report(type, message, orderUuid, code, params)

    @JvmStatic @JvmOverloads
    fun reportWithCode(type: String?, message: String?, orderUuid: String? = "", code: String? = "", params: Map<String, *>? = null) =
        report(type, message, orderUuid, code, params)

    @JvmStatic @JvmOverloads
    fun reportWithMap(type: String?, message: String?, orderUuid: String? = "", code: String? = "", params: Map<String, *>? = null) =
        report(type, message, orderUuid, code, params)

    @JvmStatic @JvmOverloads
    fun reportWithParams(type: String?, message: String?, orderUuid: String? = "", code: String? = "", params: Map<String, *>? = null) =
        report(type, message, orderUuid, code, params)

    @JvmStatic @JvmOverloads
    fun track(type: String?, message: String?, orderUuid: String? = "", code: String? = "", params: Map<String, *>? = null) =
        report(type, message, orderUuid, code, params)

    @JvmStatic @JvmOverloads
    fun trackError(type: String?, message: String?, orderUuid: String? = "", code: String? = "", params: Map<String, *>? = null) =
        report(type, message, orderUuid, code, params)

    @JvmStatic @JvmOverloads
    fun trackEvent(type: String?, message: String?, orderUuid: String? = "", code: String? = "", params: Map<String, *>? = null) =
        report(type, message, orderUuid, code, params)

    @JvmStatic @JvmOverloads
    fun trackEventWithExtras(type: String?, message: String?, orderUuid: String? = "", code: String? = "", params: Map<String, *>? = null) =
        report(type, message, orderUuid, code, params)

    @JvmStatic @JvmOverloads
    fun trackEventWithParams(type: String?, message: String?, orderUuid: String? = "", code: String? = "", params: Map<String, *>? = null) =
        report(type, message, orderUuid, code, params)

    @JvmStatic @JvmOverloads
    fun trackOfflineCheck(type: String?, message: String?, orderUuid: String? = "", code: String? = "", params: Map<String, *>? = null) =
        report(type, message, orderUuid, code, params)

    @JvmStatic @JvmOverloads
    fun trackOnlineCheck(type: String?, message: String?, orderUuid: String? = "", code: String? = "", params: Map<String, *>? = null) =
        report(type, message, orderUuid, code, params)

    @JvmStatic @JvmOverloads
    fun uploadEvent(type: String?, message: String?, orderUuid: String? = "", code: String? = "", params: Map<String, *>? = null) =
        report(type, message, orderUuid, code, params)
}
