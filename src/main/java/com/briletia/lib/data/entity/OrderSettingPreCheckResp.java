package com.briletia.lib.data.entity;

/**
 * The order-setting page's pre-check: whether the driver sees the new page, and whether the last
 * back-off setting stays.
 */
public class OrderSettingPreCheckResp {

    public boolean isNew;

    public boolean backOffLast;
}
