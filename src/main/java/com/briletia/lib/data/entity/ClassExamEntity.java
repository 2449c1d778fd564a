package com.briletia.lib.data.entity;

/**
 * One course of the driver school shown on the off-work panel: its name, category, cover, deadline
 * and notice, whether it is a must, and the link that opens it.
 */
public class ClassExamEntity {
    public String taskName;
    public String cataName;
    public String themeFileUrl;
    public String notice;
    public String router;
    /** Deadline, epoch milliseconds. */
    public long offTime;
    /** 1: an online course. */
    public int onlineStatus;
    /** 1: a course, otherwise an exam. */
    public int taskType;
    /** 1: the course must be studied. */
    public int studyIsMust;
}
