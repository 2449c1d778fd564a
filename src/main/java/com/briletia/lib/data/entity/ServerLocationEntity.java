package com.briletia.lib.data.entity;

/**
 * The driver's last position as the server received it (听单检测).
 */
public class ServerLocationEntity {
    public double latitude;
    public double longitude;
    public long timestamp;
}
