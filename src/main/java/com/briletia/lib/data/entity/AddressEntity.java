package com.briletia.lib.data.entity;

/**
 * An address the driver set (home or by-way destination).
 */
public class AddressEntity {
    public String addressTitle;
}
