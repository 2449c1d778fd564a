package com.briletia.lib.data.entity;

/**
 * Reply data of the account API: one line of the home's scrolling marquee.
 */
public class MarqueeControlEntity {
    /** The line's text. */
    public String content;
}
