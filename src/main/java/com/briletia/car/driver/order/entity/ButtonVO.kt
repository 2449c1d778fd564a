package com.briletia.car.driver.order.entity

/**
 * One answer button of an advance-duty offer. The default option counts confirmCountdownTime
 * seconds down and then fires by itself; some buttons ask again before they fire.
 */
class ButtonVO {
    var name: String? = null
    var actionCode: Int = 0
    var defaultOption: Boolean = false
    var confirmCountdownTime: Int = 0
    var showSecondConfirmDialog: Boolean = false
    var ruleDesc: String? = null
}
