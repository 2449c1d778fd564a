package com.briletia.lib.data.entity;

import java.util.List;

/**
 * Repair garages near the driver: the default one and the full list.
 */
public class NearbyGarageEntity {
    public GarageEntity defaultMaintenanceGarageDto;
    public List<GarageEntity> maintenanceGarageDtoList;

    public GarageEntity getDefaultMaintenanceGarageDto() {
        return defaultMaintenanceGarageDto;
    }

    public List<GarageEntity> getMaintenanceGarageDtoList() {
        return maintenanceGarageDtoList;
    }
}
