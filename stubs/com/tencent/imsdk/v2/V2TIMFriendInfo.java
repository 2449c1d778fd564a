// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which cannot be had here: only the
// members the app calls, with the IM cloud kept in memory by V2TIMManager.
package com.tencent.imsdk.v2;

public class V2TIMFriendInfo {
    private final V2TIMUserInfo userProfile;

    V2TIMFriendInfo(V2TIMUserInfo userProfile) {
        this.userProfile = userProfile;
    }

    public String getUserID() {
        return userProfile.getUserID();
    }

    public V2TIMUserInfo getUserProfile() {
        return userProfile;
    }
}
