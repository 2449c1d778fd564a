// Stand-in for the push socket client SDK (com.t3.socket), which cannot be had here.
// The SDK binds the project's own socket service (com.t3.socket.server.T3SocketService, whose
// socket.SocketClient speaks the frame protocol over a WebSocket); this stand-in creates that
// service in this process and talks to its binder, turning the app's listener into the service's
// listener. Listener calls run on the main thread.
package com.t3.socket;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.melberen.common.ApplicationKt;
import com.t3.socket.common.DeviceType;
import com.t3.socket.common.MessageType;
import com.t3.socket.common.SocketConnectState;
import com.t3.socket.model.LoginSocket;
import com.t3.socket.model.T3SocketOptions;
import com.t3.socket.server.T3SocketService;

import aidl.SocketService;

public final class T3SocketClient {
    public static final T3SocketClient INSTANCE = new T3SocketClient();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    private volatile SocketListener listener;
    private SocketService service;
    private boolean running;

    private T3SocketClient() {
    }

    public synchronized void setListener(SocketListener listener) {
        this.listener = listener;
    }

    public synchronized void init(DeviceType device, T3SocketOptions options) {
        try {
            if (service == null) {
                Application app = (Application) ApplicationKt.appContext();
                T3SocketService created = new T3SocketService();
                created.attach(app, null, T3SocketService.class.getName(), null, app, null);
                created.onCreate();
                service = (SocketService) created.onBind(new Intent(app, T3SocketService.class));
                service.registerListener(new Bridge());
            }
            service.prepare(device.name(), options);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
        running = true;
    }

    public synchronized void connect() {
        if (service == null) {
            deliverState(SocketConnectState.NOT_READY.name());
            return;
        }
        try {
            service.connect();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends data as a frame of the given type; returns its message id, or null when not connected. */
    public synchronized String send(String data, MessageType type) {
        try {
            String id = service == null ? "" : service.sendMessage(data, type.name());
            return id.isEmpty() ? null : id;
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void disconnect() {
        try {
            if (service != null) {
                service.disconnect();
            }
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void release() {
        disconnect();
        running = false;
    }

    public synchronized boolean isRunning() {
        return running;
    }

    private void deliverState(String name) {
        SocketListener l = listener;
        if (l != null) {
            SocketConnectState state = SocketConnectState.valueOf(name);
            main.post(() -> l.onConnectStateChanged(state));
        }
    }

    /** The service's listener: asks the app's listener, and hands what the socket hears on. */
    private final class Bridge implements aidl.SocketListener {
        @Override
        public String getLoginBody() {
            SocketListener l = listener;
            LoginSocket login = l == null ? null : l.getLoginSocket();
            return login == null || login.token == null || login.token.isEmpty() ? "" : gson.toJson(login);
        }

        @Override
        public String getClientId() {
            SocketListener l = listener;
            return l == null ? "" : l.getClientId();
        }

        @Override
        public void onStateChanged(String state, int code, String message) {
            deliverState(state);
        }

        @Override
        public void onMessage(String messageId, String data, String messageType, String ext) {
            SocketListener l = listener;
            if (l != null) {
                MessageType type = MessageType.valueOf(messageType);
                main.post(() -> l.onMessage(messageId, data, type, ext));
            }
        }

        @Override
        public void onKickOut() {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
