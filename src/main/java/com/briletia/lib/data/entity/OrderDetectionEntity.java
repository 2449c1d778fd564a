package com.briletia.lib.data.entity;

/**
 * One item of the listening self-check: what was checked and whether it is in order.
 */
public class OrderDetectionEntity {
    public String title;
    public String content;
    /** 1: normal, anything else needs the driver's attention. */
    public int status;
}
