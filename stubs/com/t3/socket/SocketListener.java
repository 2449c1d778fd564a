// Stand-in for the push socket client SDK (com.t3.socket), which cannot be had here.
// What the app gives the client: its id and login body, and where frames and states go.
package com.t3.socket;

import com.t3.socket.common.MessageType;
import com.t3.socket.common.SocketConnectState;
import com.t3.socket.model.LoginSocket;

public interface SocketListener {
    void onMessage(String messageId, String msg, MessageType type, String ext);

    void onConnectStateChanged(SocketConnectState state);

    String getClientId();

    LoginSocket getLoginSocket();
}
