/*
 * Wraps one WebSocket connection whose URL and connect timeout come from SocketManager at
 * construction, and turns each socket callback into updates of SocketManager's shared fields plus
 * calls on the attached SocketListener. Opening resets heartbeat misses and the retry count,
 * reports CONNECTED and sends the stored login body, while errors and closes mark the connection
 * down and report the matching state. Incoming text is parsed into a SocketMessage and routed by
 * messageType: login requests are answered, kick-outs forwarded, and pushes are filtered by client
 * id, repeated message id and per-service version before being acknowledged and dispatched. The
 * SocketManager updates and listener calls in every callback run only while listener is non-null,
 * so setting listener to null detaches this client from shared state. The connecting flag is
 * raised by connect() and lowered by open, error, close and an explicit close().
 */
package socket

import com.melberen.common.utils.log
import com.t3.socket.common.SocketConnectState
import com.t3.socket.model.SocketMessage
import aidl.SocketListener
import json.JsonHolder
import org.java_websocket.WebSocket
import org.java_websocket.client.WebSocketClient
import org.java_websocket.drafts.Draft_6455
import org.java_websocket.framing.Framedata
import org.java_websocket.handshake.ServerHandshake
import java.net.URI
import java.net.URISyntaxException
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

/**
 * The constructor throws URISyntaxException when SocketManager.serverUrl() is not a valid URI, and
 * the headers map is sent with the opening handshake.
 */
class SocketClient @Throws(URISyntaxException::class) constructor(
    headers: LinkedHashMap<String, String>,
    var listener: SocketListener?
) : WebSocketClient(URI(SocketManager.serverUrl()), Draft_6455(), headers, SocketManager.connectTimeout()) {

    val parser = JsonHolder()
    /**
     * Written by connect() and the socket callbacks and read by SocketServer's handler, so every
     * thread sees the latest value.
     */
    @Volatile
    var connecting = false

    init {
        if (SocketManager.trustAllCerts()) {
            trustAllSsl(this)
        }
    }

    override fun onOpen(handshakedata: ServerHandshake) {
        "SocketServer:".log("连接成功")
        // Cleared before the listener check, so even a detached client stops reporting itself as
        // connecting.
        connecting = false
        listener?.run {
            SocketManager.heartbeatMisses = 0
            SocketManager.connected = true
            SocketManager.stateChanged = true
            SocketManager.retryCount = 0
            // Options must be set before a connection opens; a null here throws and the CONNECTED
            // state below is never reported.
            val options = SocketManager.options!!
            SocketManager.currentHeartbeatInterval = options.heartbeatInterval
            this.onStateChanged(
                SocketConnectState.CONNECTED.name, SocketConnectState.CONNECTED.code,
                SocketConnectState.CONNECTED.message
            )
            // With no stored login body the socket stays open but no LOGIN is sent, so the server
            // is never authenticated.
            if (SocketManager.loginBody.isEmpty()) {
                "SocketServer:".log("auth is empty")
            } else {
                SocketManager.sendMessage(SocketManager.loginBody, "LOGIN")
            }
        }
    }

    override fun close() {
        connecting = false
        super.close()
    }

    override fun connect() {
        connecting = true
        super.connect()
    }

    override fun onMessage(message: String) {
        "SocketServer:".log(message)
        listener?.let {
            // Any text frame counts as a sign of life, before its type is even known.
            SocketManager.heartbeatMisses = 0
            parser.gson.fromJson(message, SocketMessage::class.java)?.let { m ->
                when (m.messageType) {
                    "LOGIN" -> {
                        // A server LOGIN request is acknowledged first; the return on an empty
                        // body leaves onMessage entirely, skipping the resend.
                        SocketManager.acknowledge(m)
                        if (SocketManager.loginBody.isEmpty()) {
                            "SocketServer:".log("auth is empty")
                            return
                        }
                        SocketManager.sendMessage(SocketManager.loginBody, "LOGIN")
                    }
                    "KICK_OUT" -> {
                        // The listener hears of the kick-out before service.kickOut runs, because
                        // SocketServer's kickOut clears this client's listener and closes it.
                        listener?.onMessage(m.messageId, m.data, "KICK_OUT", "")
                        SocketManager.service?.kickOut(m.messageId, m.data)
                    }
                    "LOGIN_ACK" -> listener?.onMessage(m.messageId, m.data, m.messageType, "")
                    "PUSH", "OFFLINE_MSG" -> {
                        // Starts false, so a message with an empty clientId, a foreign clientId or
                        // an already seen messageId is neither acknowledged nor dispatched.
                        var needResponse = false
                        if (m.clientId.isNullOrEmpty().not()) {
                            var sameClient = m.clientId == SocketManager.currentClientId()
                            // On a mismatch the cached client id is reloaded from the service
                            // (empty when there is none) and compared once more.
                            if (!sameClient) {
                                SocketManager.clientId = SocketManager.service?.getClientId() ?: ""
                                sameClient = m.clientId == SocketManager.currentClientId()
                            }
                            if (sameClient && SocketManager.receivedMessages.containsKey(m.messageId).not()) {
                                // The id is recorded even if the version check below rejects the
                                // message, so a resend with the same id is dropped as well.
                                SocketManager.receivedMessages[m.messageId] = System.currentTimeMillis()
                                needResponse = true
                                val key = m.serviceUniqueKey
                                if (!key.isNullOrEmpty() && !m.version.isNullOrEmpty()) {
                                    // A version that is not an integer yields null, and the
                                    // message then passes without the version check and without
                                    // updating serviceVersions.
                                    val v = try {
                                        m.version!!.toInt()
                                    } catch (ex: Exception) {
                                        null
                                    }
                                    if (v != null) {
                                        // only a newer version for this service key is dispatched
                                        val ov = SocketManager.serviceVersions[key]
                                        // Example: with serviceVersions[key] = 5, version "6"
                                        // stores 6 and is dispatched, while "5" or "4" clears
                                        // needResponse and is silently dropped.
                                        if (ov == null || v > ov) {
                                            SocketManager.serviceVersions[key] = v
                                        } else {
                                            needResponse = false
                                        }
                                    }
                                }
                            }
                        }
                        if (needResponse) {
                            // Acknowledged before the listener sees it.
                            SocketManager.acknowledge(m)
                            listener?.onMessage(
                                m.messageId, m.data, m.messageType, ""
                            )
                        }
                    }
                    else -> listener?.onMessage(
                        m.messageId, m.data, "CUSTOM", m.messageType
                    )
                }
            }
        }
    }

    override fun onWebsocketPong(conn: WebSocket, f: Framedata) {
        "SocketServer:".log("pong")
        listener?.run {
            // A pong counts as a heartbeat answer just like a text frame.
            SocketManager.heartbeatMisses = 0
        }
    }

    override fun onError(ex: Exception) {
        "SocketServer:".log(ex.message.toString())
        connecting = false
        listener?.run {
            SocketManager.connected = false
            SocketManager.stateChanged = true
            val state = SocketConnectState.CONNECT_ERROR
            // A null exception message is reported as an empty string.
            val errorMessage = ex.message ?: ""
            this.onStateChanged(state.name, state.code, errorMessage)
        }
    }

    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        "SocketServer:".log("断开连接:$code,$reason,$remote")
        connecting = false
        listener?.run {
            SocketManager.connected = false
            SocketManager.stateChanged = true
            val state = SocketConnectState.DISCONNECT
            val closeCode = code
            val closeMessage = "$reason,$remote"
            // Reports the DISCONNECT name with the socket close code instead of the state's own
            // code; a null reason appears as "null" in the message.
            this.onStateChanged(state.name, closeCode, closeMessage)
        }
    }

    companion object {
        @JvmStatic
        fun trustAllSsl(client: WebSocketClient) {
            val trustCert: X509TrustManager = object : X509TrustManager {
                override fun checkClientTrusted(
                    chain: Array<X509Certificate>,
                    authType: String
                ) {
                }

                override fun checkServerTrusted(
                    chain: Array<X509Certificate>,
                    authType: String
                ) {
                }

                override fun getAcceptedIssuers(): Array<X509Certificate> {
                    return arrayOf()
                }
            }
            var sc: SSLContext? = null
            try {
                sc = SSLContext.getInstance("TLS")
                sc.init(null, arrayOf<TrustManager>(trustCert), SecureRandom())
                client.setSocketFactory(sc.socketFactory)
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: KeyManagementException) {
                e.printStackTrace()
            }
        }
    }

}
