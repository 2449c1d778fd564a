package com.briletia.lib.data.entity;

import java.util.List;

/**
 * A group of the apps page: its name and its apps.
 */
public class MenuInfoDtoEntity {
    private String menuName;
    private List<MenuAppDtoEntity> menuAppList;

    public String getMenuName() {
        return menuName;
    }

    public List<MenuAppDtoEntity> getMenuAppList() {
        return menuAppList;
    }
}
