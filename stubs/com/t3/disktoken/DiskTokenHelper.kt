package com.t3.disktoken

/**
 * Stand-in for the risk-control device-token SDK. There is no risk service here: it hands out
 * the token it has (none) and keeps the callback for when one arrives.
 */
object DiskTokenHelper {

    /** Gets the token when the service sends one. */
    fun interface TokenCallback {
        fun onToken(token: String)
    }

    private var token: String = ""

    private val callbacks = mutableListOf<TokenCallback>()

    /** The cached token ("" while none); [callback] gets the token when the service sends one. */
    fun fetchToken(callback: TokenCallback): String {
        callbacks.add(callback)
        return token
    }
}
