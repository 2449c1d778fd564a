package com.briletia.driver.map.bean

/**
 * A point of a sync request, as sent to the back end.
 */
data class DriLocationReq(val lat: Double?, val lng: Double?)
