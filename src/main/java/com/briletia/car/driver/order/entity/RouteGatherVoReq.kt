package com.briletia.car.driver.order.entity

/**
 * The body of a route-information report: where the car is, what is left of the route, why it
 * was planned, and the vehicle.
 */
data class RouteGatherVoReq(
    val lon: Double?,
    val lat: Double?,
    val detailAddress: String?,
    val remainDuration: Int?,
    val remainTrip: Int?,
    val calculateType: Int?,
    val routeType: Int?,
    val valuationAddFare: Int?,
    val vin: String?,
    val route: String?
)
