package com.briletia.lib.data.entity;

/**
 * The driver's place in a queue fence.
 */
public class TrafficQueueFenceEntity {
    public String fenceName;
    public String queueName;
    public int position;
    public String noticeMsg;
}
