/*
 * Android Service that owns at most one SocketClient and exposes it to bound callers through the
 * AIDL SocketService binder. The binder methods prepare, connect and disconnect do not touch the
 * client directly. Instead they post WHAT_CONNECT, WHAT_START and WHAT_DISCONNECT to a main-looper
 * Handler, so lifecycle changes run one at a time on the main thread. prepare must come before
 * connect, or WHAT_START reports NOT_READY. The registered SocketListener supplies the login body
 * and client id and receives state changes, and an exception from it ends the process through
 * exitProcess.
 */
package com.t3.socket.server

import aidl.SocketListener
import aidl.SocketService
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import callback.SocketCallback
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.melberen.common.appContext
import com.melberen.common.initApplication
import com.melberen.common.utils.log
import com.t3.socket.common.SocketConnectState
import com.t3.socket.model.LoginSocket
import com.t3.socket.model.T3SocketOptions
import socket.SocketClient
import socket.SocketManager

internal class T3SocketService : Service(), SocketCallback {

    private val gson = Gson()

    private val binder = SocketServiceBinder()
    private var listener: SocketListener? = null
    private val handler = Handler(Looper.getMainLooper(), Handler.Callback {
        when (it.what) {
            WHAT_CONNECT -> {
                val data = it.data
                val device = data.getString("device", "DEFAULT")
                // Missing or wrongly typed options abort the message before SocketManager.prepare,
                // which leaves any existing client untouched.
                val options = data.getParcelable<Parcelable>("options") as? T3SocketOptions ?: return@Callback false
                SocketManager.prepare(device, options)
                // An existing client has its listener cleared before it is closed. DISCONNECT is
                // reported only if that client was open, and PREPARED is reported afterwards in
                // every case.
                client?.run {
                    this.listener = null
                    if (isOpen) {
                        notifyState(SocketConnectState.DISCONNECT)
                    }
                    close()
                    client = null
                }
                notifyState(SocketConnectState.PREPARED)
            }
            WHAT_START -> {
                val device = SocketManager.getDevice()
                if (device.isEmpty()) {
                    log(TAG, "not prepare")
                    notifyState(SocketConnectState.NOT_READY)
                } else {
                    // Order matters here. A missing client, or a closed and idle one, reconnects;
                    // an open client reports CONNECTED and a connecting one reports CONNECTING.
                    // Repeated starts in those two states therefore create no new client.
                    when {
                        client == null -> reConnect()
                        client!!.isOpen -> {
                            log(TAG, "socket 已经连着了")
                            notifyState(SocketConnectState.CONNECTED)
                        }
                        client!!.connecting -> {
                            log(TAG, "socket 连接中")
                            notifyState(SocketConnectState.CONNECTING)
                        }
                        else -> reConnect()
                    }
                }
            }
            WHAT_DISCONNECT -> {
                disconnect()
            }
        }
        // Returning false lets the Handler fall through to its own handleMessage, which this
        // anonymous Handler does not override.
        false
    })

    /**
     * Volatile because isConnected reads the client on binder threads while the handler writes it
     * on the main thread.
     */
    @Volatile
    private var client: SocketClient? = null

    private val TAG = "SocketServer:"
    
    override fun onBind(intent: Intent?): IBinder {
        log(TAG, "onBind")
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        initApplication(application)
        SocketManager.service = this
        appContext().sendBroadcast(Intent("com.t3.socket.SERVICE_CREATE"))
        log(TAG, "onCreate")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)
        log(TAG, "onStartCommand")
        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY
    }

    override fun onUnbind(intent: Intent?): Boolean {
        log(TAG, "onUnbind")
        return super.onUnbind(intent)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        log(TAG, "onTaskRemoved")
        exitProcess()
    }


    override fun onDestroy() {
        log(TAG, "onDestroy")
        exitProcess()
    }

    /**
     * Returns Nothing. It clears the listener and SocketManager.service, closes the socket,
     * broadcasts SERVICE_DESTROY and calls exitProcess(0). Because it returns Nothing, catch
     * branches that must yield a value, as in reConnect and getClientId, can end with it.
     */
    private fun exitProcess(): Nothing {
        this.listener = null
        SocketManager.service = null
        disconnect()
        applicationContext.sendBroadcast(Intent("com.t3.socket.SERVICE_DESTROY"))
        kotlin.system.exitProcess(0)
    }
    
    override fun reConnect() {
        log(TAG, "socket 连接")
        // The old client is detached from the listener and removed from SocketManager before it is
        // closed and replaced.
        client?.let {
            it.listener = null
        }
        SocketManager.setClient(null)
        client?.close()

        // The login body is read from the remote listener. A thrown exception ends the process,
        // and a null listener yields an empty string.
        val loginBody = try {
            val loginToken = listener?.loginBody.orEmpty()
            log(TAG, loginToken)
            loginToken
        } catch (e: Exception) {
            log(TAG, e.message.orEmpty())
            exitProcess()
        }
        // An empty body reports CONNECT_ERROR while client still points at the closed old
        // instance, or is null. A later WHAT_START therefore falls into reConnect again.
        if (loginBody.isEmpty()) {
            log(TAG, "login body null")
            notifyState(SocketConnectState.CONNECT_ERROR)
            return
        }
        SocketManager.loginBody = loginBody
        val loginSocket = gson.fromJson(loginBody, LoginSocket::class.java)
        notifyState(SocketConnectState.CONNECTING)
        // The token from the login JSON becomes the only header entry. A body that parses to null,
        // or one with no token, sends an empty token.
        client = SocketClient(linkedMapOf("token" to (loginSocket?.token ?: "")), listener)
        client!!.apply {
            SocketManager.setClient(this)
            this.connectionLostTimeout = 0
            this.connect()
        }
    }
    
    /**
     * DISCONNECT is always reported, even when no client existed.
     */
    private fun disconnect() {
        SocketManager.setClient(null)
        client?.run {
            this.listener = null
        }
        client?.close()
        notifyState(SocketConnectState.DISCONNECT)
    }
    
    /**
     * A listener failure ends the process rather than being logged and ignored.
     */
    private fun notifyState(state: SocketConnectState) {
        log(TAG, state.name)
        try {
            listener?.onStateChanged(state.name, state.code, state.message)
        } catch (e: Exception) {
            exitProcess()
        }
    }

    override fun getClientId(): String {
        return try {
            listener?.clientId.orEmpty().apply {
                log(TAG, this)
            }
        } catch (e: Exception) {
            log(TAG, e.message.orEmpty())
            exitProcess()
        }
    }

    override fun kickOut(messageId: String, message: String) {
        log(TAG, "被踢")
        // disconnect runs first, so the listener sees DISCONNECT before onKickOut.
        disconnect()
        try {
            listener?.onKickOut()
        } catch (e: Exception) {
            exitProcess()
        }
    }

    private inner class SocketServiceBinder : SocketService.Stub() {

        override fun registerListener(listener: SocketListener) {
            // Only one listener is kept, and each registration replaces the previous one. A live
            // client is given the new listener too, so its events reach the latest registrant.
            this@T3SocketService.listener = listener
            this@T3SocketService.client?.listener = this@T3SocketService.listener
        }

        override fun sendMessage(message: String, messageType: String): String {
            // Runs on the binder thread and bypasses the handler queue.
            return SocketManager.sendMessage(message, messageType)
        }

        override fun disconnect() {
            log(TAG, "主动断开连接")
            // Pending prepare or start messages are dropped, so no queued reconnect follows this
            // disconnect.
            handler.removeCallbacksAndMessages(null)
            handler.sendEmptyMessage(WHAT_DISCONNECT)
        }

        override fun connect() {
            log(TAG, "socket connect")
            // While a WHAT_START is still queued, no new one is posted, so a burst of connect
            // calls collapses into one start.
            if (handler.hasMessages(WHAT_START)) {
                log(TAG, "socket connect repeat")
            } else {
                handler.sendEmptyMessage(WHAT_START)
            }
        }

        override fun isConnected(): Boolean {
            return client?.isOpen ?: false
        }

        override fun prepare(device: String, options: T3SocketOptions) {
            log(TAG, "socket prepare")
            // Clearing the queue first means a new prepare supersedes any pending start or
            // disconnect.
            handler.removeCallbacksAndMessages(null)
            val data = Bundle().apply {
                putString("device", device)
                putParcelable("options", options)
            }
            handler.sendMessage(Message().apply {
                this.data = data
                this.what = WHAT_CONNECT
            })
        }

    }


    companion object {
        private const val WHAT_CONNECT = 0
        private const val WHAT_START = 1
        private const val WHAT_DISCONNECT = 2
    }


}
