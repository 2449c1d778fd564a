package com.briletia.lib.data.vo;

/**
 * One kind of order the driver accepts, and whether it is on.
 */
public class ChangeLevelVO implements java.io.Serializable {
    public int acceptType;
    public int typeModule;
    public int vehicleLevel;
    public String description;
    public String tips;
    public String closeHint;
    public boolean selected;
}
