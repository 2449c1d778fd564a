package com.briletia.lib.data.entity;

/**
 * A driver-school course or exam: its kind (taskType 1 a course), whether it is required, online
 * state, deadline (epoch millis), notice, category and the page it opens (router).
 */
public class ClassExamEntity {

    public int taskType;

    public int studyIsMust;

    public int onlineStatus;

    public long offTime;

    public String notice;

    public String cataName;

    public String router;
}
