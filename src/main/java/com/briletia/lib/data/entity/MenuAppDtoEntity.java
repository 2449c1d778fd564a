/*
 * One app entry: its name, icon url, group name, and a proxy type, url and property that together
 * set how it opens. Fields are read through getters.
 */
package com.briletia.lib.data.entity;

/**
 * An app of the apps page: name, icon, and how it opens.
 */
public class MenuAppDtoEntity {
    private String appName;
    private String imageUrl;
    private String menuName;
    private int proxyType;
    private String proxyUrl;
    private String proxyProperty;
    private String version;

    public String getAppName() {
        return appName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getProxyType() {
        return proxyType;
    }

    public String getProxyUrl() {
        return proxyUrl;
    }

    public String getProxyProperty() {
        return proxyProperty;
    }

    public String getVersion() {
        return version;
    }

    /**
     * menuName is the only field here that can be changed after creation.
     */
    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
