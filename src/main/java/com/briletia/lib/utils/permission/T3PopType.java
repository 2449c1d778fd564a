package com.briletia.lib.utils.permission;

/**
 * How a permission explanation is shown: as a dialog, or not at all.
 */
public enum T3PopType {
    DIALOG,
    NONE
}
