package com.briletia.lib.data.entity;

/**
 * A picture uploaded for the driver's documents.
 */
public class DriverInfoPicUploadEntity {
    public String uuid;
    public String publicUrl;
    public String privateUrl;
    public int imageType;
    public int backOrFont;
}
