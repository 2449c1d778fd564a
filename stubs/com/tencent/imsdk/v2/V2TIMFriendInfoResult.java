// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which cannot be had here: only the
// members the app calls, with the IM cloud kept in memory by V2TIMManager.
package com.tencent.imsdk.v2;

public class V2TIMFriendInfoResult {
    private final int resultCode;
    private final V2TIMFriendInfo friendInfo;

    V2TIMFriendInfoResult(int resultCode, V2TIMFriendInfo friendInfo) {
        this.resultCode = resultCode;
        this.friendInfo = friendInfo;
    }

    public int getResultCode() {
        return resultCode;
    }

    public V2TIMFriendInfo getFriendInfo() {
        return friendInfo;
    }
}
