package com.briletia.lib.data.entity;

/**
 * A study task card the socket pushes: its texts and the page its button opens.
 */
public class StudyTaskEntity {

    public String topDesc;

    public String title;

    public String buttonText;

    public String bottomTip;

    public String deepLink;
}
