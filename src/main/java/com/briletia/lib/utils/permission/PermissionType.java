package com.briletia.lib.utils.permission;

/**
 * The kinds of permission the app asks for; each maps to its Android permissions in the
 * permission popup table (PermissionPopupManager). GPS is the location-service switch.
 */
public enum PermissionType {
    IMEI,
    READ_PHONE_STATE,
    CALL,
    AUDIO,
    LOCATION,
    GPS,
    CAMERA,
    CONTACT,
    SDCARD
}
