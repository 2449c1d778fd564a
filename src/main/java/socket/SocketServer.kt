/*
 * Keeps one current SocketClient and serialises prepare, connect and disconnect requests by
 * posting them to a Handler on the main looper. ServiceStub is the entry point: prepare posts
 * message 0 carrying device and options, connect posts 1 unless one is already queued, and
 * disconnect posts 2, with prepare and disconnect first dropping every pending message. reConnect
 * builds each new client from the listener's login body and binds it to GsonHolder, while an old
 * client is detached by clearing its listener before it is closed, so its late callbacks no longer
 * reach the listener. States are reported through notifyState, and the instance registers itself
 * as GsonHolder's callback on construction.
 */
package socket

import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.os.RemoteException
import callback.SocketCallback
import com.google.gson.Gson
import com.melberen.common.utils.log
import com.t3.socket.common.SocketConnectState
import com.t3.socket.model.LoginSocket
import com.t3.socket.model.T3SocketOptions
import aidl.SocketListener
import ipc.SocketService

class SocketServer : SocketCallback {

    /**
     * Replaced by reConnect and set to null only when prepare runs, so after a disconnect it still
     * holds the closed client.
     */
    @Volatile
    var socketClient: SocketClient? = null
    var listener: SocketListener? = null
    val gson = Gson()

    // what: 0 = prepare, 1 = connect, 2 = disconnect
    val handler = Handler(Looper.getMainLooper(), Handler.Callback {
        when (it.what) {
            0 -> {
                val bundle = it.data
                val device = bundle.getString("device", "DEFAULT")
                (bundle.getParcelable<Parcelable>("options") as? T3SocketOptions)?.let { options ->
                    GsonHolder.prepare(device, options)
                    // The old client's listener is cleared before close, which silences its
                    // onClose, so DISCONNECT is reported here by hand and only if it was open.
                    socketClient?.let { sk ->
                        sk.listener = null
                        if (sk.isOpen) {
                            notifyState(SocketConnectState.DISCONNECT)
                        }
                        sk.close()
                        socketClient = null
                    }
                    notifyState(SocketConnectState.PREPARED)
                    // When the options are missing or of another type nothing is prepared and no
                    // state is reported.
                    return@Callback false
                }
            }
            1 -> {
                // An empty server URL means prepare has not run yet.
                if (GsonHolder.serverUrl().isEmpty()) {
                    "SocketServer:".log("not prepare")
                    notifyState(SocketConnectState.NOT_READY)
                } else {
                    socketClient?.let { client ->
                        when {
                            client.isOpen -> {
                                "SocketServer:".log("socket 已经连着了")
                                notifyState(SocketConnectState.CONNECTED)
                            }
                            client.connecting -> {
                                "SocketServer:".log("socket 连接中")
                                notifyState(SocketConnectState.CONNECTING)
                            }
                            else -> reConnect()
                        }
                    } ?: run {
                        reConnect()
                    }
                }
            }
            2 -> {
                GsonHolder.bindClient(null)
                socketClient?.let {
                    it.listener = null
                    it.close()
                }
                // Reported directly because the closed client no longer has a listener to report
                // its own close.
                notifyState(SocketConnectState.DISCONNECT)
            }
        }
        return@Callback false
    })

    @Override
    @Throws(RemoteException::class)
    override fun getClientId(): String = listener?.getClientId() ?: ""

    @Throws(RemoteException::class)
    override fun kickOut(messageId: String, message: String) {
        "SocketServer:".log("被踢")
        // Does the same teardown as message 2 but on the calling thread rather than through the
        // handler, then tells the listener.
        GsonHolder.bindClient(null)
        socketClient?.let {
            it.listener = null
            it.close()
        }
        notifyState(SocketConnectState.DISCONNECT)
        listener?.onKickOut()
    }

    override fun reConnect() {
        "SocketServer:".log("socket 连接")
        // The old client is detached, unbound and closed before the login body is checked, so a
        // missing body leaves no live connection.
        socketClient?.listener = null
        GsonHolder.bindClient(null)
        socketClient?.close()
        val body = listener?.getLoginBody()
        if (body == null || body.isEmpty() == true) {
            "SocketServer:".log("login body null")
            notifyState(SocketConnectState.CONNECT_ERROR)
            return
        }
        GsonHolder.loginBody = body
        // The token header is taken from the login body; a missing token or unparsable body gives
        // an empty header value.
        val socket = gson.fromJson(body, LoginSocket::class.java)
        val headers = linkedMapOf(Pair("token", socket?.token ?: ""))
        notifyState(SocketConnectState.CONNECTING)
        socketClient = SocketClient(headers, listener)
        GsonHolder.bindClient(socketClient!!)
        socketClient!!.apply {
            // A value of 0 turns off the library's own lost-connection check, leaving liveness to
            // SocketManager's heartbeat counting.
            connectionLostTimeout = 0
            connect()
        }
    }

    fun notifyState(state: SocketConnectState) {
        "SocketServer:".log(state.name)
        listener?.onStateChanged(state.name, state.code, state.message)
    }

    val stub = ServiceStub()

    init {
        // Registered as soon as the server exists, before any client is created.
        GsonHolder.bindCallback(this)
    }

    inner class ServiceStub : SocketService {
        override fun asBinder(): IBinder? = null

        override fun setListener(listener: SocketListener) {
            // The new listener is also pushed onto the current client so its callbacks reach it
            // without a reconnect.
            this@SocketServer.listener = listener
            socketClient?.let {
                it.listener = listener
            }
        }

        @Override
        @Throws(RemoteException::class)
        override fun sendMessage(message: String, messageType: String): String {
            return GsonHolder.sendMessage(message, messageType)
        }

        override fun disconnect() {
            "SocketServer:".log("主动断开连接")
            // Pending prepare and connect requests are dropped so that none can run after the
            // disconnect.
            handler.removeCallbacksAndMessages(null)
            handler.sendEmptyMessage(2)
        }

        override fun connect() {
            "SocketServer:".log("socket connect")
            // Only a connect still waiting in the queue counts as a repeat; one already being
            // handled does not block a new one.
            if (handler.hasMessages(1)) {
                "SocketServer:".log("socket connect repeat")
            } else {
                handler.sendEmptyMessage(1)
            }
        }

        override fun isConnected(): Boolean {
            return socketClient?.isOpen ?: false
        }

        @Override
        override fun prepare(device: String, options: T3SocketOptions) {
            "SocketServer:".log("socket prepare")
            // Any queued connect is dropped, so a connect must be requested again after preparing.
            handler.removeCallbacksAndMessages(null)
            Bundle().apply {
                putString("device", device)
                putParcelable("options", options)
            }.let {
                Message().apply {
                    data = it
                    what = 0
                }.let { m ->
                    handler.sendMessage(m)
                }
            }
        }
    }
}
