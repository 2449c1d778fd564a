package com.briletia.lib.data.entity;

/**
 * Reply data of the account API.
 */
public class HomeOrderSettingEntity {
    public AddressEntity driverAddress;
}
