package com.briletia.car.driver.pushlib.im.entity

/**
 * The payload of an IM custom message card: title, content (its numbers shown in color), whether
 * the tip icon and the sender's avatar show, and the deep link a tap opens.
 */
class CustomMsgEntity {
    var title: String? = null
    var content: String? = null
    var showTipsIcon: Boolean? = null
    var showAvatar: Boolean? = null
    var deepLink: String? = null
}
