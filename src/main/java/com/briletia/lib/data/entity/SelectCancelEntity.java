package com.briletia.lib.data.entity;

/**
 * A reason to cancel an order, and what the driver must give with it: pictures (flag 0 none,
 * 2 required) and a description (same flags); detailDesc explains the reason once it is chosen.
 */
public class SelectCancelEntity {
    public int type;
    public String title;
    public String warningTips;
    public int uploadImgFlag;
    public String uploadImgTips;
    public int imgCountMax;
    public int imgSourceFrom;
    public int describeFlag;
    public String descPlaceholder;
    public String detailDesc;
}
