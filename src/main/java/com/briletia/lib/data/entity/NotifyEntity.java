/*
 * A notice in public fields. upTimeNum is a long, while readStatus, topAttr and isNew are int
 * flags whose values are not defined here.
 */
package com.briletia.lib.data.entity;

/**
 * A notice to the driver.
 */
public class NotifyEntity {
    public String uuid;
    public int noticeType;
    public String noticeDesc;
    public String noticeTitle;
    public String noticeSubTitle;
    public String noticeBanner;
    public String noticeLink;
    public int readStatus;
    public int topAttr;
    public int isNew;
    public long upTimeNum;
    public boolean isSelect;
}
