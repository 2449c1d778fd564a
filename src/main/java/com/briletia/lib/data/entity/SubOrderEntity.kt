package com.briletia.lib.data.entity

/**
 * One passenger's order within a carpool service: who, how many seats, where it stands
 * (subStatus below 300: still to be picked up), unread messages from the passenger, and the
 * point the route goes to for it next (pointType 1 getting on, 2 getting off).
 */
data class SubOrderEntity(
    var routePlanUuid: String? = null,
    var passengerUuid: String? = null,
    var actualShowName: String? = null,
    var passengerMobile: String? = null,
    var seatNum: Int = 1,
    var subStatus: Int = 0,
    var typeSelf: Int = 1,
    var unReadMsgNum: Int = 0,
    var pointType: Int = 0,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var poiId: String? = null,
    var distance: Int = 0,
    var eta: Int = 0,
    var mapType: Int = 0
) : java.io.Serializable {
    val isPickupState: Boolean
        get() = subStatus < 300

    /** The passenger as the driver sees them: the shown name, or the phone's last four digits. */
    fun formatShowName(): String? =
        if (!actualShowName.isNullOrEmpty()) actualShowName
        else passengerMobile?.takeLast(4)?.let { "尾号$it" }
}
