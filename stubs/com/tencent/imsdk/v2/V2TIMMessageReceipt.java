// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which cannot be had here: only the
// members the app calls, with the IM cloud kept in memory by V2TIMManager.
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {
    private final String userID;
    private final long timestamp;

    V2TIMMessageReceipt(String userID, long timestamp) {
        this.userID = userID;
        this.timestamp = timestamp;
    }

    public String getUserID() {
        return userID;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
