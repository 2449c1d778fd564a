package callback

/**
 * What the socket connection asks of its host: the client id it logs in with, a kick-out by the
 * server (with its message), and a reconnect.
 */
interface SocketCallback {

    fun getClientId(): String

    fun kickOut(messageId: String, message: String)

    fun reConnect()
}
