package com.briletia.lib.data.entity;

/**
 * The driver's manager, whom the driver can call.
 */
public class DriverManagerEntity {
    public String name;
    public String mobile;
}
