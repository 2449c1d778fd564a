// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which cannot be had here: only the
// members the app calls, with the IM cloud kept in memory by V2TIMManager.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {
    private final V2TIMManager manager;

    V2TIMConversationManager(V2TIMManager manager) {
        this.manager = manager;
    }

    /** A page of count conversations from nextSeq (0 = first), the most recent first. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        if (!manager.isLoggedIn()) {
            V2TIMManager.post(() -> callback.onError(V2TIMManager.ERR_NOT_LOGIN, "not logged in"));
            return;
        }
        List<V2TIMConversation> all;
        synchronized (manager) {
            all = new ArrayList<>(manager.conversations.values());
        }
        all.sort((a, b) -> Long.compare(b.orderKey, a.orderKey));
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(from + count, all.size());
        V2TIMConversationResult result = new V2TIMConversationResult(to, to >= all.size(),
                new ArrayList<>(all.subList(from, to)));
        V2TIMManager.post(() -> callback.onSuccess(result));
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        String peer = conversationID != null && conversationID.startsWith("c2c_") ? conversationID.substring(4) : conversationID;
        synchronized (manager) {
            manager.conversations.remove(peer);
            manager.messages.remove(peer);
        }
        if (callback != null) {
            V2TIMManager.post(callback::onSuccess);
        }
    }

    public int getTotalUnreadMessageCount() {
        int total = 0;
        synchronized (manager) {
            for (V2TIMConversation c : manager.conversations.values()) {
                total += c.unreadCount;
            }
        }
        return total;
    }
}
