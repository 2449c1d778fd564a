/*
 * Holds one advert's name, link and image address behind getters only; nothing in the class sets
 * them.
 */
package com.briletia.lib.data.entity;

/**
 * An advert of the apps page.
 */
public class AdvertiseInfoEntity {
    private String adName;
    private String adUrl;
    private String imageUrl;

    public String getAdName() {
        return adName;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
