package com.briletia.lib.data.entity;

/**
 * The car of a back driver (plate, brand, level, picture).
 */
public class BackDriverCarInfoEntity {
    private String plateNum;
    private String carBrand;
    private String carLevelName;
    private String carUrl;

    public String getPlateNum() {
        return plateNum;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public String getCarLevelName() {
        return carLevelName;
    }

    public String getCarUrl() {
        return carUrl;
    }
}
