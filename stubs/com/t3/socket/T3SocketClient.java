// Stand-in for the push socket client SDK (com.t3.socket), which cannot be had here.
// It keeps the client's state (options, listener, connection state, sent frames, seen message ids)
// and speaks the frame protocol with whatever plays the push server: attachServer() connects a far
// end, which gets each frame the client sends and answers through receive(). With no far end
// attached, a connect never completes and ends in CONNECT_TIMEOUT, as with an unreachable server.
// Listener calls run on the main thread.
package com.t3.socket;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.t3.socket.common.DeviceType;
import com.t3.socket.common.MessageType;
import com.t3.socket.common.SocketConnectState;
import com.t3.socket.model.LoginSocket;
import com.t3.socket.model.SocketMessage;
import com.t3.socket.model.T3SocketOptions;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import dd.SocketListener;

public final class T3SocketClient {
    public static final T3SocketClient INSTANCE = new T3SocketClient();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private final Set<String> receivedIds = new HashSet<>();
    private final Runnable connectTimeout = () -> {
        synchronized (this) {
            if (this.state != SocketConnectState.CONNECTING) {
                return;
            }
        }
        changeState(SocketConnectState.CONNECT_TIMEOUT);
    };

    private SocketListener listener;
    private DeviceType device;
    private T3SocketOptions options;
    private SocketConnectState state = SocketConnectState.NOT_READY;
    private boolean running;
    private Server server;

    private T3SocketClient() {
    }

    /** The far end of the socket: gets every frame the client sends, as JSON. */
    public interface Server {
        void onFrame(String json);

        void onClosed();
    }

    public synchronized void setListener(SocketListener listener) {
        this.listener = listener;
    }

    public void init(DeviceType device, T3SocketOptions options) {
        synchronized (this) {
            if (state == SocketConnectState.CONNECTED || state == SocketConnectState.CONNECTING) {
                closeServer();
            }
            this.device = device;
            this.options = options;
            this.running = true;
        }
        changeState(SocketConnectState.PREPARED);
    }

    public void connect() {
        LoginSocket login;
        Server far;
        synchronized (this) {
            if (options == null) {
                post(SocketConnectState.NOT_READY);
                return;
            }
            if (state == SocketConnectState.CONNECTED || state == SocketConnectState.CONNECTING) {
                post(state);
                return;
            }
            login = listener == null ? null : listener.getLoginSocket();
            far = server;
        }
        if (login == null || login.token == null || login.token.isEmpty()) {
            changeState(SocketConnectState.CONNECT_ERROR);
            return;
        }
        changeState(SocketConnectState.CONNECTING);
        if (far == null) {
            main.postDelayed(connectTimeout, Math.max(1, options.connectTimeout) * 1000L);
            return;
        }
        changeState(SocketConnectState.CONNECTED);
        sendFrame(MessageType.LOGIN.name(), gson.toJson(login));
    }

    /** Sends data as a frame of the given type; returns its message id, or null when not connected. */
    public String send(String data, MessageType type) {
        synchronized (this) {
            if (state != SocketConnectState.CONNECTED) {
                return null;
            }
        }
        return sendFrame(type.name(), data);
    }

    public void disconnect() {
        boolean wasOpen;
        synchronized (this) {
            wasOpen = state == SocketConnectState.CONNECTED || state == SocketConnectState.CONNECTING;
            main.removeCallbacks(connectTimeout);
            if (wasOpen) {
                closeServer();
            }
        }
        if (wasOpen) {
            changeState(SocketConnectState.DISCONNECT);
        }
    }

    public void release() {
        disconnect();
        synchronized (this) {
            running = false;
            options = null;
            state = SocketConnectState.NOT_READY;
        }
    }

    public synchronized boolean isRunning() {
        return running;
    }

    public synchronized boolean isConnected() {
        return state == SocketConnectState.CONNECTED;
    }

    public synchronized DeviceType getDevice() {
        return device;
    }

    /** Connects the far end; a connect that was waiting for it completes now. */
    public void attachServer(Server server) {
        boolean waiting;
        synchronized (this) {
            this.server = server;
            waiting = state == SocketConnectState.CONNECTING;
        }
        if (waiting) {
            main.removeCallbacks(connectTimeout);
            synchronized (this) {
                state = SocketConnectState.NOT_READY;
            }
            connect();
        }
    }

    /** A frame from the far end, as JSON. */
    public void receive(String json) {
        SocketMessage m = gson.fromJson(json, SocketMessage.class);
        SocketListener l;
        synchronized (this) {
            if (m == null || m.messageType == null || state != SocketConnectState.CONNECTED) {
                return;
            }
            l = listener;
        }
        if (l == null) {
            return;
        }
        switch (m.messageType) {
            case "LOGIN": {
                LoginSocket login = l.getLoginSocket();
                if (login != null) {
                    sendFrame(MessageType.LOGIN.name(), gson.toJson(login));
                }
                break;
            }
            case "LOGIN_ACK":
                deliver(l, m.messageId, m.data, MessageType.LOGIN_ACK, "");
                break;
            case "KICK_OUT":
                deliver(l, m.messageId, m.data, MessageType.KICK_OUT, "");
                disconnect();
                break;
            case "PUSH":
            case "OFFLINE_MSG": {
                boolean fresh;
                synchronized (this) {
                    fresh = m.clientId != null && m.clientId.equals(l.getClientId()) && receivedIds.add(m.messageId);
                }
                if (fresh) {
                    sendFrame(MessageType.ACK.name(), m.messageId);
                    deliver(l, m.messageId, m.data, MessageType.valueOf(m.messageType), "");
                }
                break;
            }
            default:
                deliver(l, m.messageId, m.data, MessageType.CUSTOM, m.messageType);
        }
    }

    private String sendFrame(String type, String data) {
        Server far;
        String clientId;
        synchronized (this) {
            far = server;
            clientId = listener == null ? "" : listener.getClientId();
        }
        String id = UUID.randomUUID().toString();
        if (far != null) {
            far.onFrame(gson.toJson(new SocketMessage(type, id, data, clientId)));
        }
        return id;
    }

    private void closeServer() {
        if (server != null) {
            server.onClosed();
        }
    }

    private void deliver(SocketListener l, String id, String data, MessageType type, String ext) {
        main.post(() -> l.onMessage(id, data, type, ext));
    }

    private void changeState(SocketConnectState newState) {
        synchronized (this) {
            state = newState;
        }
        post(newState);
    }

    private void post(SocketConnectState s) {
        SocketListener l;
        synchronized (this) {
            l = listener;
        }
        if (l != null) {
            main.post(() -> l.onConnectStateChanged(s));
        }
    }
}
