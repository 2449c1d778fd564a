package com.briletia.lib.data.entity;

import com.tencent.imsdk.v2.V2TIMConversation;

/**
 * One row of the passenger chat list: the IM conversation with its last message's summary and
 * time (ms), the unread count and the passenger it is with.
 */
public class ConversationEntity {
    public String summary;
    public long date;
    public long unReadMsgNum;
    public String timUserId;
    public V2TIMConversation timConversation;
    public String passengerId;
    public String passengerHeadImgUrl;
    /** The name the chat shows for the passenger (the last four digits of the phone). */
    public String passengerPhoneNumLastFour;
    public boolean isAbleConversation = true;
    /** Ticked in select mode. */
    public boolean isSelect;
}
