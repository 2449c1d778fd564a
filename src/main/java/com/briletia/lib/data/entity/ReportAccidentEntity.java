package com.briletia.lib.data.entity;

import java.util.List;

/**
 * An accident the driver reported.
 */
public class ReportAccidentEntity {
    private String id;
    private String plateNum;
    private String accidentTime;
    private String accidentAddress;
    private String accidentTypeName;
    private int isMoved;
    private int orderState;
    private String orderNum;
    private String requireOrderNum;
    private List<String> accidentVideoList;
    private List<String> personInjuredNameList;
    private List<String> vehicleInjuredList;
    private List<String> vehicleTaxVoList;

    public String getId() {
        return id;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public String getAccidentTime() {
        return accidentTime;
    }

    public String getAccidentAddress() {
        return accidentAddress;
    }

    public String getAccidentTypeName() {
        return accidentTypeName;
    }

    public int getIsMoved() {
        return isMoved;
    }

    public int getOrderState() {
        return orderState;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getRequireOrderNum() {
        return requireOrderNum;
    }

    public List<String> getAccidentVideoList() {
        return accidentVideoList;
    }

    public List<String> getPersonInjuredNameList() {
        return personInjuredNameList;
    }

    public List<String> getVehicleInjuredList() {
        return vehicleInjuredList;
    }

    public List<String> getVehicleTaxVoList() {
        return vehicleTaxVoList;
    }
}
