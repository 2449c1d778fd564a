package com.briletia.lib.data.entity;

/**
 * A task taken on by the driver: the instance to open and the task's kinds, for the detail page.
 */
public class TaskInstanceEntity {

    private String instanceUuid;
    private int taskType;
    private int indexType;

    public String getInstanceUuid() {
        return instanceUuid;
    }

    public int getTaskType() {
        return taskType;
    }

    public int getIndexType() {
        return indexType;
    }
}
