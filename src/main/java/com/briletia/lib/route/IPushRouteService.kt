/*
 * Push and messaging contract exposed as an ARouter IProvider, covering init, login and logout,
 * user binding, friend and online checks, unread counts and user queries. No method returns a
 * value; results arrive through lambda pairs or the nested Callback.
 */
package com.briletia.lib.route

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * describe:分包服务push
 */
interface IPushRouteService : IProvider {
    fun onInit(onComplete: () -> Unit)

    fun bindTimUser(
        timUserId: String?,
        onSuccess: (Int) -> Unit, onError: () -> Unit
    )

    fun isFriend(
        timUserId: String?,
        onSuccess: (Boolean) -> Unit, onError: () -> Unit
    )

    fun checkOnline(onResult: (Boolean) -> Unit)

    /** Unread messages of the chat with the passenger's IM user. */
    fun getUnreadCount(
        timUserId: String?,
        onSuccess: (Int) -> Unit, onError: () -> Unit
    )

    fun queryUsers(
        timUserIdList: List<String>?,
        onSuccess: (Map<String?, Any?>) -> Unit,
        onError: () -> Unit
    )

    fun login(onComplete: () -> Unit)

    fun logout()

    fun reset()

    fun requestCount(callback: Callback<Long>?)

    fun requestTotal(callback: Callback<Long>?)


    /**
     * Generic result callback used by requestCount and requestTotal, delivering a Long or an error
     * code with an optional description.
     */
    interface Callback<T> {
        fun onSuccess(result: T)

        /**
         * 异常回调
         */
        fun onError(code: Int, desc: String?)
    }
}
