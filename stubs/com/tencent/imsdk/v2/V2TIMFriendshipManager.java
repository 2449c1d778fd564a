// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which cannot be had here: only the
// members the app calls, with the IM cloud kept in memory by V2TIMManager.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendshipManager {
    private final V2TIMManager manager;

    V2TIMFriendshipManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public void checkFriend(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendCheckResult>> callback) {
        if (!manager.isLoggedIn()) {
            V2TIMManager.post(() -> callback.onError(V2TIMManager.ERR_NOT_LOGIN, "not logged in"));
            return;
        }
        List<V2TIMFriendCheckResult> results = new ArrayList<>();
        synchronized (manager) {
            for (String id : userIDList) {
                // Every user in the friends map counts as a two-way friend and everyone else as no
                // relation, unlike the SDK, which can also report a one-way relation.
                results.add(new V2TIMFriendCheckResult(id, manager.friends.containsKey(id)
                        ? V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY
                        : V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_NONE));
            }
        }
        V2TIMManager.post(() -> callback.onSuccess(results));
    }

    public void getFriendsInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        if (!manager.isLoggedIn()) {
            V2TIMManager.post(() -> callback.onError(V2TIMManager.ERR_NOT_LOGIN, "not logged in"));
            return;
        }
        List<V2TIMFriendInfoResult> results = new ArrayList<>();
        synchronized (manager) {
            for (String id : userIDList) {
                V2TIMUserInfo info = manager.friends.get(id);
                results.add(info == null ? new V2TIMFriendInfoResult(30001, null)
                        : new V2TIMFriendInfoResult(0, new V2TIMFriendInfo(info)));
            }
        }
        V2TIMManager.post(() -> callback.onSuccess(results));
    }
}
