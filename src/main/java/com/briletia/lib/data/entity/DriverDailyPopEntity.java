package com.briletia.lib.data.entity;

/**
 * The daily popup the socket pushes: its texts, what is spoken first (report), the page opened on
 * confirm (url), and whether a close button shows.
 */
public class DriverDailyPopEntity {

    public String title;

    public String content;

    public String report = "";

    public String url;

    public Boolean showClose;

    public String confirmTitle;

    public String cancelButton;

    public Boolean getShowClose() {
        return showClose;
    }

    public String getConfirmTitle() {
        return confirmTitle;
    }

    public String getCancelButton() {
        return cancelButton;
    }
}
