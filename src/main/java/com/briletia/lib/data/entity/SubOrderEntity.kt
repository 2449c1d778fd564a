package com.briletia.lib.data.entity

/**
 * One passenger's order within a carpool service: who, how many seats, where it stands
 * (subStatus below 300: still to be picked up) and unread messages from the passenger.
 */
data class SubOrderEntity(
    var routePlanUuid: String? = null,
    var passengerUuid: String? = null,
    var actualShowName: String? = null,
    var passengerMobile: String? = null,
    var seatNum: Int = 1,
    var subStatus: Int = 0,
    var typeSelf: Int = 1,
    var unReadMsgNum: Int = 0
) {
    val isPickupState: Boolean
        get() = subStatus < 300

    /** The passenger as the driver sees them: the shown name, or the phone's last four digits. */
    fun formatShowName(): String? =
        if (!actualShowName.isNullOrEmpty()) actualShowName
        else passengerMobile?.takeLast(4)?.let { "尾号$it" }
}
