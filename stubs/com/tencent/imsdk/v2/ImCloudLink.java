// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which cannot be had here.
// The IM cloud's connection: when the system property "t3.im.url" names a WebSocket (the back-end
// stand-in announces its IM cloud there), the logged-in user's V2TIMManager connects to it with
// header "user", and the cloud's JSON frames become the SDK's doing: {"type":"friend", userID,
// nickName, faceUrl} adds a friend, {"type":"text", from, text} delivers a peer's message. Text the
// user sends goes up as {"type":"text", to, text}. Without the property the cloud stays in memory.
package com.tencent.imsdk.v2;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.Collections;

final class ImCloudLink extends WebSocketClient {
    private final V2TIMManager manager;

    private ImCloudLink(URI uri, String user, V2TIMManager manager) {
        super(uri, Collections.singletonMap("user", user));
        this.manager = manager;
    }

    /** Connects the user to the announced cloud; null when none is announced. */
    static ImCloudLink open(String user, V2TIMManager manager) {
        String url = System.getProperty("t3.im.url");
        if (url == null || url.isEmpty()) {
            return null;
        }
        ImCloudLink link = new ImCloudLink(URI.create(url), user, manager);
        link.setConnectionLostTimeout(0);
        link.connect();
        return link;
    }

    /** Sends the user's text message up to the cloud, once connected. */
    void sendText(String to, String text) {
        if (isOpen()) {
            JsonObject frame = new JsonObject();
            frame.addProperty("type", "text");
            frame.addProperty("to", to);
            frame.addProperty("text", text);
            send(frame.toString());
        }
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
    }

    @Override
    public void onMessage(String message) {
        JsonObject frame = JsonParser.parseString(message).getAsJsonObject();
        String type = frame.get("type").getAsString();
        if ("friend".equals(type)) {
            manager.addFriend(frame.get("userID").getAsString(), string(frame, "nickName"), string(frame, "faceUrl"));
        } else if ("text".equals(type)) {
            manager.receiveC2CMessage(frame.get("from").getAsString(),
                    V2TIMManager.getMessageManager().createTextMessage(string(frame, "text")));
        }
    }

    private static String string(JsonObject frame, String key) {
        return frame.has(key) && !frame.get(key).isJsonNull() ? frame.get(key).getAsString() : null;
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
    }

    @Override
    public void onError(Exception ex) {
    }
}
