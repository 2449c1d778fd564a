package com.briletia.lib.data.vo;

/**
 * Reply of changing the order settings.
 */
public class AppointSettingVO {
    public String discountsOrderRemind;
    public String equityCardDesc;
}
