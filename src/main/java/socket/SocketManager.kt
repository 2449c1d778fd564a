package socket

import callback.SocketCallback
import com.google.gson.Gson
import com.t3.socket.model.SocketMessage
import com.t3.socket.model.T3SocketOptions
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The socket's shared state in the service's process: the prepared device and options, the live
 * client, the login body, the client id the pushes are addressed to, and the ids and versions of
 * the pushes already taken. Frames go out through [sendMessage] as SocketMessage JSON.
 */
object SocketManager {

    private val gson = Gson()

    @Volatile
    private var device: String = ""

    @Volatile
    var options: T3SocketOptions? = null

    @Volatile
    private var client: SocketClient? = null

    @Volatile
    var service: SocketCallback? = null

    @Volatile
    var loginBody: String = ""

    @Volatile
    var clientId: String = ""

    @Volatile
    var connected = false

    @Volatile
    var stateChanged = false

    @Volatile
    var heartbeatMisses = 0

    @Volatile
    var retryCount = 0

    @Volatile
    var currentHeartbeatInterval = 0

    /** Push message id -> when it was taken. */
    val receivedMessages: MutableMap<String, Long> = ConcurrentHashMap()

    /** Service key -> the newest version taken for it. */
    val serviceVersions: MutableMap<String, Int> = ConcurrentHashMap()

    fun prepare(device: String, options: T3SocketOptions) {
        this.device = device
        this.options = options
    }

    fun getDevice(): String = device

    fun setClient(client: SocketClient?) {
        this.client = client
    }

    /**
     * ws(s)://host:port from the options; a ws(s) url is taken as it is, an http(s) one (as the
     * app gives it, scheme://host) gives its host.
     */
    fun serverUrl(): String {
        val o = options ?: return ""
        val url = o.serverUrl.orEmpty()
        if (url.isEmpty() || url.startsWith("ws://") || url.startsWith("wss://")) return url
        val scheme = if (o.https) "wss" else "ws"
        val host = url.substringAfter("://")
        return if (o.port > 0) "$scheme://$host:${o.port}" else "$scheme://$host"
    }

    /** The options give seconds; the client takes milliseconds. */
    fun connectTimeout(): Int = (options?.connectTimeout ?: 0) * 1000

    fun trustAllCerts(): Boolean = false

    fun currentClientId(): String = clientId

    /** Sends a frame of the given type; returns its message id, or "" when no client is open. */
    fun sendMessage(message: String, messageType: String): String {
        val c = client
        if (c == null || !c.isOpen) return ""
        val id = UUID.randomUUID().toString()
        c.send(gson.toJson(SocketMessage(messageType, id, message, clientId)))
        return id
    }

    /** Tells the server that the message has arrived. */
    fun acknowledge(message: SocketMessage) {
        sendMessage(message.messageId.orEmpty(), "ACK")
    }
}
