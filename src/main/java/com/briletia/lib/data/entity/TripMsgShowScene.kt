package com.briletia.lib.data.entity

/**
 * Trip stages a trip push message may show in; a message's showScene is a mask of these bits.
 */
enum class TripMsgShowScene(val scene: Int) {
    SCENE_PENDING_SERVICE(1),
    SCENE_PICKUP_GOING(2),
    SCENE_WAITING(4),
    SCENE_SENDING(8)
}
