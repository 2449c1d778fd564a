// Stand-in for the track report SDK (com.briletia.trackreport), which cannot be had here.
package com.briletia.trackreport.common;

/** The kind of device a track is reported from. */
public enum DeviceType {
    PHONE,
    CAR_MACHINE
}
