package com.briletia.lib.data.entity;

/**
 * A dispatch task pushed to the home page: what the dialog shows, the task to accept or look at
 * (basicUuid), how it is handled (taskType, taskNoticeStatus, forceAccept), and, when it is kept
 * during an order to be spoken later, the text and the time it was kept.
 */
public class HomeTaskEntity {

    public String title;

    public String content;

    public String basicUuid;

    public int taskType;

    public int taskNoticeStatus;

    public boolean forceAccept;

    public boolean needSaveTask;

    public String taskName;

    public long startTime;

    public int broadcastType;

    public boolean isNeedSaveTask() {
        return needSaveTask;
    }
}
