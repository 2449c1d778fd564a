// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which cannot be had here: only the
// members the app calls, with the IM cloud kept in memory by V2TIMManager.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;
    public static final int V2TIM_ELEM_TYPE_MERGER = 10;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    private static long nextId;

    final String msgID;
    int elemType;
    int status = V2TIM_MSG_STATUS_SENDING;
    String userID;
    String sender;
    long timestamp;
    boolean self;
    boolean peerRead;
    int localCustomInt;
    String cloudCustomData;
    V2TIMTextElem textElem;
    V2TIMFaceElem faceElem;
    V2TIMCustomElem customElem;
    V2TIMImageElem imageElem;

    V2TIMMessage() {
        synchronized (V2TIMMessage.class) {
            msgID = "msg-" + (++nextId);
        }
        timestamp = System.currentTimeMillis() / 1000;
    }

    public String getMsgID() {
        return msgID;
    }

    public int getElemType() {
        return elemType;
    }

    public int getStatus() {
        return status;
    }

    public String getUserID() {
        return userID;
    }

    /**
     * This is always null in this stub, which has only C2C messages; in the SDK a group message
     * gives its group's ID here.
     */
    public String getGroupID() {
        return null;
    }

    public String getSender() {
        return sender;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    public int getLocalCustomInt() {
        return localCustomInt;
    }

    public void setLocalCustomInt(int localCustomInt) {
        this.localCustomInt = localCustomInt;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String data) {
        this.cloudCustomData = data;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMFaceElem getFaceElem() {
        return faceElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }
}
