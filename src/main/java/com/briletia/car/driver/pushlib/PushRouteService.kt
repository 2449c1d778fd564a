package com.briletia.car.driver.pushlib

import android.content.Context
import app.im.TimHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.briletia.lib.route.IPushRouteService
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMFriendCheckResult
import com.tencent.imsdk.v2.V2TIMManager

/**
 * The push library's service for the other modules: the driver's IM session (the channel the
 * passengers' messages and offline pushes arrive on), friendship checks and unread counts,
 * through [TimHelper].
 */
@Route(path = "/push/service")
class PushRouteService : IPushRouteService {

    override fun init(context: Context?) {
    }

    /** Logs the driver in to IM if needed; done either way. */
    override fun onInit(onComplete: () -> Unit) {
        TimHelper.getInstance().checkLoginAndLogin { onComplete() }
    }

    override fun login(onComplete: () -> Unit) {
        TimHelper.getInstance().checkLoginAndLogin { onComplete() }
    }

    override fun logout() {
        V2TIMManager.getInstance().logout(null)
    }

    /** Logs out and back in, e.g. after the account changed. */
    override fun reset() {
        V2TIMManager.getInstance().logout(object : V2TIMCallback {
            override fun onSuccess() {
                TimHelper.getInstance().checkLoginAndLogin { }
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
    }

    /** Found among the first page of chats; a passenger with no chat has none unread. */
    override fun getUnreadCount(timUserId: String?, onSuccess: (Int) -> Unit, onError: () -> Unit) {
        if (timUserId == null) {
            onError()
            return
        }
        TimHelper.getInstance().getConversationPage(0, 100, object : IPushRouteService.Callback<V2TIMConversationResult> {
            override fun onSuccess(result: V2TIMConversationResult) {
                onSuccess(result.conversationList.firstOrNull { it.userID == timUserId }?.unreadCount ?: 0)
            }

            override fun onError(code: Int, desc: String?) {
                onError()
            }
        })
    }

    override fun checkOnline(onResult: (Boolean) -> Unit) {
        onResult(TimHelper.getInstance().isLogin)
    }

    /** The relation with the passenger's IM user: 0 none ... 3 both ways. */
    override fun bindTimUser(timUserId: String?, onSuccess: (Int) -> Unit, onError: () -> Unit) {
        if (timUserId == null) {
            onError()
            return
        }
        TimHelper.getInstance().checkFriend2(listOf(timUserId), object : IPushRouteService.Callback<List<V2TIMFriendCheckResult>> {
            override fun onSuccess(result: List<V2TIMFriendCheckResult>) {
                onSuccess(result.firstOrNull()?.resultType ?: V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_NONE)
            }

            override fun onError(code: Int, desc: String?) {
                onError()
            }
        })
    }

    override fun isFriend(timUserId: String?, onSuccess: (Boolean) -> Unit, onError: () -> Unit) {
        bindTimUser(timUserId, { onSuccess(it != V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_NONE) }, onError)
    }

    /** Each IM user's profile (nick name, face URL, ...) by user id. */
    override fun queryUsers(timUserIdList: List<String>?, onSuccess: (Map<String?, Any?>) -> Unit, onError: () -> Unit) {
        TimHelper.getInstance().getFriendsInfo2(timUserIdList ?: emptyList(), object : IPushRouteService.Callback<List<com.tencent.imsdk.v2.V2TIMFriendInfoResult>> {
            override fun onSuccess(result: List<com.tencent.imsdk.v2.V2TIMFriendInfoResult>) {
                onSuccess(result.associate { it.friendInfo?.userID to it.friendInfo?.userProfile })
            }

            override fun onError(code: Int, desc: String?) {
                onError()
            }
        })
    }

    /** Unread messages of all passenger chats. */
    override fun requestCount(callback: IPushRouteService.Callback<Long>?) {
        requestTotal(callback)
    }

    override fun requestTotal(callback: IPushRouteService.Callback<Long>?) {
        callback?.let { TimHelper.getInstance().requestTotalUnread(it) }
    }
}
