package com.briletia.lib.data.entity

/**
 * The order scenes a trip message shows in; [scene] is its bit in a message's showScene mask.
 */
enum class TripMsgShowScene(val scene: Int) {
    SCENE_PENDING_SERVICE(1),
    SCENE_PICKUP_GOING(1 shl 1),
    SCENE_WAITING(1 shl 2),
    SCENE_SENDING(1 shl 3)
}
