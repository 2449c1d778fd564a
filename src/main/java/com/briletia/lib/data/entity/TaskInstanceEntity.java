package com.briletia.lib.data.entity;

/**
 * A driver's task as accepted (one instance of a task): the task detail page is opened by its
 * instance uuid, task type and index type.
 */
public class TaskInstanceEntity {
    public String instanceUuid;
    public int taskType;
    public int indexType;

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
