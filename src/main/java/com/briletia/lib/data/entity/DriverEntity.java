/*
 * Holds the driver's basic info as mostly public fields; only noviceDriver is private and is read
 * through isNoviceDriver.
 */
package com.briletia.lib.data.entity;

/**
 * The driver's basic info (driver-core-app-api/api/driver/v4/basic/info).
 */
public class DriverEntity {
    public String uuid;
    public String vin;
    public String cityCode;
    public String city;
    public String driverRole;
    public String name;
    public String sex;
    public String mobile;
    public String face;
    public String headImageUrl;
    public String plateNum;
    public String driverNo;
    public int driverType;
    public String driverAuthState;
    public String carEnergyType;
    public String agentName;
    public String agentUuid;
    public String dcpDriverUrl;
    public String imSig;
    /**
     * An int flag rather than a boolean; it is 0 when no value is set.
     */
    public int isDriverTeamLeader;
    private boolean noviceDriver;

    public boolean isNoviceDriver() {
        return noviceDriver;
    }
}
