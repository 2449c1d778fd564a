// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which cannot be had here: only the
// members the app calls, with the IM cloud kept in memory by V2TIMManager.
// V2TIMManager holds that state: the logged-in user, the C2C conversations with their messages and
// unread counts, the friends and their profiles, and the message listeners. A peer's message reaches
// the app through receiveC2CMessage (the cloud's delivery), and addFriend stands for the peer's
// friendship on the cloud; with a cloud announced (ImCloudLink) both come from it. Callbacks run on
// the main thread, as the SDK's do.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    public static final int ERR_SDK_NOT_INITIALIZED = 6013;
    public static final int ERR_NOT_LOGIN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_USER_SIG_EXPIRED = 6206;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    private final V2TIMFriendshipManager friendshipManager = new V2TIMFriendshipManager(this);
    private final V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager();

    final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    /** userID of the peer -> conversation, in order of last activity. */
    final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
    /** userID of the peer -> messages, oldest first. */
    final Map<String, List<V2TIMMessage>> messages = new HashMap<>();
    final Map<String, V2TIMUserInfo> friends = new LinkedHashMap<>();

    private boolean initialized;
    private String loginUser;
    private ImCloudLink cloud;
    private long orderCounter;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return INSTANCE.conversationManager;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return INSTANCE.friendshipManager;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return INSTANCE.offlinePushManager;
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    public synchronized boolean initSDK(Context context, int sdkAppID) {
        initialized = context != null && sdkAppID > 0;
        return initialized;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        synchronized (this) {
            if (!initialized) {
                post(() -> callback.onError(ERR_SDK_NOT_INITIALIZED, "sdk not initialized"));
                return;
            }
            if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
                post(() -> callback.onError(ERR_INVALID_PARAMETERS, "userID or userSig is empty"));
                return;
            }
            if (!userID.equals(loginUser)) {
                conversations.clear();
                messages.clear();
                friends.clear();
            }
            if (!userID.equals(loginUser) || cloud == null || cloud.isClosed()) {
                closeCloud();
                cloud = ImCloudLink.open(userID, this);
            }
            loginUser = userID;
        }
        post(callback::onSuccess);
    }

    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            loginUser = null;
            closeCloud();
        }
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized int getLoginStatus() {
        return loginUser == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    private void closeCloud() {
        if (cloud != null) {
            cloud.close();
            cloud = null;
        }
    }

    /** Sends the user's text message to the cloud, where its peer gets it. */
    synchronized void sendToCloud(String receiver, V2TIMMessage message) {
        if (cloud != null && message.textElem != null) {
            cloud.sendText(receiver, message.textElem.getText());
        }
    }

    synchronized boolean isLoggedIn() {
        return loginUser != null;
    }

    /** The IM cloud's side: the peer userID is a two-way friend of the logged-in user. */
    public synchronized void addFriend(String userID, String nickName, String faceUrl) {
        friends.put(userID, new V2TIMUserInfo(userID, nickName, faceUrl));
    }

    /** The IM cloud's side: delivers a message that the peer fromUserID sent to the logged-in user. */
    public void receiveC2CMessage(String fromUserID, V2TIMMessage message) {
        synchronized (this) {
            if (loginUser == null) {
                return;
            }
            message.userID = fromUserID;
            message.sender = fromUserID;
            message.self = false;
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            message.timestamp = System.currentTimeMillis() / 1000;
            store(fromUserID, message).unreadCount++;
        }
        post(() -> {
            for (V2TIMAdvancedMsgListener l : msgListeners) {
                l.onRecvNewMessage(message);
            }
        });
    }

    /** The IM cloud's side: the peer has read what the logged-in user sent. */
    public void peerRead(String peerUserID) {
        synchronized (this) {
            List<V2TIMMessage> list = messages.get(peerUserID);
            if (list != null) {
                for (V2TIMMessage m : list) {
                    if (m.self) {
                        m.peerRead = true;
                    }
                }
            }
        }
        List<V2TIMMessageReceipt> receipts = new ArrayList<>();
        receipts.add(new V2TIMMessageReceipt(peerUserID, System.currentTimeMillis() / 1000));
        post(() -> {
            for (V2TIMAdvancedMsgListener l : msgListeners) {
                l.onRecvC2CReadReceipt(receipts);
            }
        });
    }

    synchronized V2TIMConversation store(String peer, V2TIMMessage message) {
        List<V2TIMMessage> list = messages.get(peer);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(peer, list);
        }
        if (!list.contains(message)) {
            list.add(message);
        }
        V2TIMConversation conversation = conversations.remove(peer);
        if (conversation == null) {
            conversation = new V2TIMConversation(peer);
        }
        V2TIMUserInfo info = friends.get(peer);
        conversation.showName = info != null && info.getNickName() != null ? info.getNickName() : peer;
        conversation.faceUrl = info != null ? info.getFaceUrl() : null;
        conversation.lastMessage = message;
        conversation.orderKey = ++orderCounter;
        conversations.put(peer, conversation);
        return conversation;
    }
}
