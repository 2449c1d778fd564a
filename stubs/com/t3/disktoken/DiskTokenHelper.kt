package com.t3.disktoken

/**
 * Stand-in for the risk-control device-token SDK. There is no risk service here: it hands out
 * the token it was last given (none at first) and keeps the callback for when one arrives.
 */
object DiskTokenHelper {

    private var token: String = ""

    private val listeners = mutableListOf<(String) -> Unit>()

    /** The cached token ("" while none); [callback] gets the token when the service sends one. */
    fun fetchToken(callback: (String) -> Unit): String {
        listeners.add(callback)
        return token
    }
}
