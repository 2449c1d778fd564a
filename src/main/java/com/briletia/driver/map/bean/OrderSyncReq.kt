package com.briletia.driver.map.bean

/**
 * One order phase of the shared driver-passenger display, uploaded to the back end. phaseType 1 is
 * a normal order and 4 a carpool stop; routeStatus is the trip phase (2 pickup, 3 wait, 4
 * transport, 5 complete). The addresses and points may be filled in from the cached order before
 * upload.
 */
data class OrderSyncReq(
    val orderId: String,
    val mainOrdId: String?,
    val phaseType: Int,
    val driverId: String?,
    val routeStatus: Int,
    var startLoc: String?,
    var endLoc: String?,
    var startPt: DriLocationReq?,
    var endPt: DriLocationReq?
)
