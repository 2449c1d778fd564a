package com.briletia.car.driver.pushlib.im.entity

/**
 * The data of a custom chat message (a card from the platform): title, content, whether to show
 * the tips icon and the sender's avatar, and the link a tap opens.
 */
class CustomMsgEntity {
    var title: String? = null
    var content: String? = null
    var showTipsIcon: Boolean? = null
    var showAvatar: Boolean? = null
    var deepLink: String? = null
}
