package com.t3.disktoken

/**
 * Stand-in for the risk-control device-token SDK's set-up: there is no risk service here, so it
 * only keeps the app key that later token requests would be signed with.
 */
object DiskToken {

    var key: String = ""
        private set

    @JvmStatic
    fun setKey(key: String) {
        this.key = key
    }
}
