package com.briletia.lib.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A dispatch task the web page hands over: the task, the point to drive to, and its fences (each
 * a list of corner points).
 */
public class DispatchTaskEntity implements Serializable {

    private String taskId;
    /** The task's kind; 1 with index type 99 is a VIP dispatch task with its own page. */
    private int taskType;
    private int indexType;
    private double latitude;
    private double longitude;
    private List<List<FenceListBean>> fenceList;

    public String getTaskId() {
        return taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    public int getIndexType() {
        return indexType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<List<FenceListBean>> getFenceList() {
        return fenceList;
    }

    /** One corner of a fence. */
    public static class FenceListBean implements Serializable {

        private String lat;
        private String lng;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
