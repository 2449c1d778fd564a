package com.briletia.lib.data.entity;

/**
 * The self-driving reminder the socket pushes: the dialog's texts, its countdown in seconds, and
 * what is spoken.
 */
public class AutoDriveRemindEntity {

    private String title;
    private String content;
    private int countdown;
    private String report;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getCountdown() {
        return countdown;
    }

    public String getReport() {
        return report;
    }
}
