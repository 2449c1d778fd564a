package com.briletia.lib.data.config;

import java.io.Serializable;

/**
 * How a pushed voice is to be played (the socket message's voiceConfig): its code and text,
 * priority, whether it interrupts or replaces a voice of the same code, the delay before it plays
 * (ms) and the broadcast mode (0 = the vehicle's speaker).
 */
public class SocketTTSConfig implements Serializable {
    public String code;
    public String content;
    public float priority;
    public boolean interrupt;
    public boolean replaceable;
    public long delay;
    public int broadcastMode = 1;
}
