/*
 * Holds a trip push message and decides whether it should be hidden for the current order status.
 * shouldHideMsg maps the status to a scene value through transformOrderStatus. It hides the
 * message when the status maps to no scene, or when that scene shares no bits with showScene.
 */
package com.briletia.lib.data.entity

import app.storage.Logger

data class TripPushMsgItem(
    var content: String?,
    var type: Int?,
    var level: Int?,
    var jumpUrl: String?,
    var showScene: Int,
    var needHide: Boolean
) {

    companion object {

        /**
         * Only 200, 210 and 220 match exactly, and any status from 300 up becomes the sending
         * scene. Other values, such as 230, return -1.
         */
        private fun transformOrderStatus(curStatus: Int): Int {
            if (curStatus == 200) {
                return TripMsgShowScene.SCENE_PENDING_SERVICE.scene
            } else if (curStatus == 210) {
                return TripMsgShowScene.SCENE_PICKUP_GOING.scene
            } else if (curStatus == 220) {
                return TripMsgShowScene.SCENE_WAITING.scene
            } else if (curStatus >= 300) {
                return TripMsgShowScene.SCENE_SENDING.scene
            }
            return -1
        }

        /**
         * 是否需要隐藏消息
         */
        @JvmStatic
        fun shouldHideMsg(curStatus: Int, showScene: Int): Boolean {
            val tmpStatus = transformOrderStatus(curStatus)
            if (tmpStatus < 0) return true
            // showScene acts as a bit mask: with showScene 5, a scene value of 4 gives 4 and the
            // message is kept, while a scene value of 2 gives 0 and it is hidden.
            val airResult = tmpStatus and showScene
            Logger.log("ExpressRouteView", "and result: $airResult")
            return airResult == 0
        }
    }
}
