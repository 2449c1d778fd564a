// Stand-in for the push socket client SDK (com.t3.socket), which cannot be had here.
package com.t3.socket.model;

/** One socket frame, as JSON. */
public class SocketMessage {
    public String messageType;
    public String messageId;
    public String data;
    public String clientId;
    public String serviceUniqueKey;
    public String version;

    public SocketMessage() {
    }

    public SocketMessage(String messageType, String messageId, String data, String clientId) {
        this.messageType = messageType;
        this.messageId = messageId;
        this.data = data;
        this.clientId = clientId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getData() {
        return data;
    }

    public String getClientId() {
        return clientId;
    }

    public String getServiceUniqueKey() {
        return serviceUniqueKey;
    }

    public String getVersion() {
        return version;
    }
}
