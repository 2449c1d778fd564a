/*
 * Describes one reported accident for display: the car's plate, when, where and what kind of
 * accident it was, whether the car was moved, the injured people's names, the damaged parts with
 * their photos, the insurance policies, the videos and the repair order numbers. Every field is
 * public and also has a plain getter, so callers may use either. Nothing here initialises the
 * lists, so they stay null unless filled.
 */
package com.briletia.lib.data.entity;

import java.util.List;

/**
 * 事故报备: the accident, the people and vehicle parts it hurt, its insurance papers, its videos,
 * and the repair order it led to (orderState 0: not yet booked, under requireOrderNum).
 */
public class ReportAccidentEntity {
    public String id;
    public String plateNum;
    public String accidentTime;
    public String accidentAddress;
    public String accidentTypeName;
    public int isMoved;
    public List<String> personInjuredNameList;
    public List<RehicleInjuredEntity> vehicleInjuredList;
    /**
     * Each entry is one policy; VehicleTaxVoList gives its type codes and its photo or PDF fields.
     */
    public List<VehicleTaxVoList> vehicleTaxVoList;
    public List<String> accidentVideoList;
    public String orderNum;
    public String requireOrderNum;
    public int orderState;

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

    public List<String> getPersonInjuredNameList() {
        return personInjuredNameList;
    }

    public List<RehicleInjuredEntity> getVehicleInjuredList() {
        return vehicleInjuredList;
    }

    public List<VehicleTaxVoList> getVehicleTaxVoList() {
        return vehicleTaxVoList;
    }

    public List<String> getAccidentVideoList() {
        return accidentVideoList;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getRequireOrderNum() {
        return requireOrderNum;
    }

    public int getOrderState() {
        return orderState;
    }
}
