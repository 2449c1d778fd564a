package com.briletia.lib.data.entity;

/**
 * The car's smart (VDR) device work order: its state (10 waiting for the driver) and type (0
 * install, 1 modify, 2 uninstall).
 */
public class SmartDeviceInfoEntity {
    public int workOrderState;
    public int workOrderType;
}
