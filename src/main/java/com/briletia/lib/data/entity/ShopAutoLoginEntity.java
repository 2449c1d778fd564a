package com.briletia.lib.data.entity;

/**
 * The page that logs the driver into the shop.
 */
public class ShopAutoLoginEntity {
    private String autoLoginUrl;

    public String getAutoLoginUrl() {
        return autoLoginUrl;
    }
}
