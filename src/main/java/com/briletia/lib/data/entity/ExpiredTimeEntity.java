package com.briletia.lib.data.entity;

/**
 * When the online contract expires, and what to show.
 */
public class ExpiredTimeEntity {
    public int signType;
    public String jumpUrl;
    public String title;
    public String message;
    public boolean needPopup;
}
