package com.briletia.lib.data.entity;

/**
 * How many notices are unread.
 */
public class HomeIsHaveNotReadNotifyEntity {
    public int unReadNum;
}
