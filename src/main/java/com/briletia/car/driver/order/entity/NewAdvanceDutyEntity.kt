package com.briletia.car.driver.order.entity

import com.briletia.lib.data.entity.ConfirmOrderFareEntity

/**
 * 事前判责: the fare items the passenger disputes, the answers offered to the driver, and the
 * fares the driver entered (sent again when he answers).
 */
class NewAdvanceDutyEntity {
    var orderUuid: String? = null
    var dissentFareItems: List<DissentFareItem>? = null
    var buttons: List<ButtonVO>? = null
    var confirmFareVo: ConfirmOrderFareEntity? = null
    var inputMeterFare: Double = 0.0
    var orderFare: Double = 0.0
    var highwayBridgeFare: Double = 0.0
    var parkingFare: Double = 0.0
    var otherFare: Double = 0.0
    var driverReliefFare: Double = 0.0

    class DissentFareItem {
        var name: String? = null
        var fare: Double = 0.0
        var desc: String? = null
    }
}
