package com.briletia.lib.data.entity;

/**
 * A conversation of the IM list.
 */
public class ConversationMsgModelEntity {
    private String imContent;

    public String getImContent() {
        return imContent;
    }
}
