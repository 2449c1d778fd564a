package com.briletia.lib.data.entity;

/**
 * The car's position as the server last got it.
 */
public class ServerLocationEntity {
    public double latitude;
    public double longitude;
    public long timestamp;
}
