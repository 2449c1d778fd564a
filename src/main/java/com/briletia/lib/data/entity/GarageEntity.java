/*
 * A garage's id, name and address, held in private fields with getters only, with no setters or
 * constructor arguments.
 */
package com.briletia.lib.data.entity;

/**
 * A garage the driver can book.
 */
public class GarageEntity {
    private long id;
    private String garageName;
    private String address;

    public long getId() {
        return id;
    }

    public String getGarageName() {
        return garageName;
    }

    public String getAddress() {
        return address;
    }
}
