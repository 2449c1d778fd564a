// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which cannot be had here: only the
// members the app calls, with the IM cloud kept in memory by V2TIMManager.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMMessageManager {
    private final V2TIMManager manager;

    V2TIMMessageManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage message = new V2TIMMessage();
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        message.textElem = new V2TIMTextElem(text);
        return message;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage message = new V2TIMMessage();
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE;
        message.imageElem = new V2TIMImageElem(imagePath);
        return message;
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description) {
        V2TIMMessage message = new V2TIMMessage();
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        message.customElem = new V2TIMCustomElem(data, description);
        return message;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !manager.msgListeners.contains(listener)) {
            manager.msgListeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        manager.msgListeners.remove(listener);
    }

    /** Sends a C2C message to receiver; the message is stored in its conversation either way. */
    public String sendMessage(V2TIMMessage message, String receiver, V2TIMValueCallback<V2TIMMessage> callback) {
        String loginUser = manager.getLoginUser();
        message.self = true;
        message.sender = loginUser;
        message.userID = receiver;
        message.timestamp = System.currentTimeMillis() / 1000;
        if (loginUser == null || receiver == null || receiver.isEmpty()) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            if (receiver != null && loginUser != null) {
                manager.store(receiver, message);
            }
            int code = loginUser == null ? V2TIMManager.ERR_NOT_LOGIN : V2TIMManager.ERR_INVALID_PARAMETERS;
            if (callback != null) {
                V2TIMManager.post(() -> callback.onError(code, "send failed"));
            }
            return message.getMsgID();
        }
        // The only image entry here is the original type, pointing at the local path by file URL.
        // The SDK uploads the image and lists server URLs for the original, thumbnail and large
        // versions.
        if (message.imageElem != null && message.imageElem.getImageList().isEmpty()) {
            message.imageElem.addImage(V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN, "file://" + message.imageElem.getPath());
        }
        // The message counts as sent at once, before the cloud link sends anything. The SDK
        // reports the result after the server answers, and its sendMessage also takes a group ID,
        // priority, online-only flag and offline push info, with a send callback that reports
        // progress.
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        manager.store(receiver, message);
        manager.sendToCloud(receiver, message);
        if (callback != null) {
            V2TIMManager.post(() -> callback.onSuccess(message));
        }
        return message.getMsgID();
    }

    /** Up to count messages older than lastMsg (or the newest when null), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (!manager.isLoggedIn()) {
            V2TIMManager.post(() -> callback.onError(V2TIMManager.ERR_NOT_LOGIN, "not logged in"));
            return;
        }
        List<V2TIMMessage> result = new ArrayList<>();
        synchronized (manager) {
            List<V2TIMMessage> list = manager.messages.get(userID);
            if (list != null) {
                int end = list.size();
                if (lastMsg != null) {
                    int at = list.indexOf(lastMsg);
                    end = at < 0 ? end : at;
                }
                for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                    V2TIMMessage m = list.get(i);
                    if (m.status != V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED) {
                        result.add(m);
                    }
                }
            }
        }
        V2TIMManager.post(() -> callback.onSuccess(Collections.unmodifiableList(result)));
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        synchronized (manager) {
            V2TIMConversation conversation = manager.conversations.get(userID);
            if (conversation != null) {
                conversation.unreadCount = 0;
            }
        }
        if (callback != null) {
            V2TIMManager.post(callback::onSuccess);
        }
    }

    public void deleteMessageFromLocalStorage(V2TIMMessage message, V2TIMCallback callback) {
        synchronized (manager) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
        }
        if (callback != null) {
            V2TIMManager.post(callback::onSuccess);
        }
    }
}
