// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which cannot be had here: only the
// members the app calls, with the IM cloud kept in memory by V2TIMManager.
package com.tencent.imsdk.v2;

public class V2TIMFriendCheckResult {
    public static final int V2TIM_FRIEND_RELATION_TYPE_NONE = 0;
    public static final int V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY = 3;

    private final String userID;
    private final int resultType;

    V2TIMFriendCheckResult(String userID, int resultType) {
        this.userID = userID;
        this.resultType = resultType;
    }

    public String getUserID() {
        return userID;
    }

    public int getResultType() {
        return resultType;
    }
}
