package com.briletia.lib.data.entity;

/**
 * The driver's basic info (driver-core-app-api/api/driver/v4/basic/info).
 */
public class DriverEntity {
    public String uuid;
    public String vin;
    public String cityCode;
}
