package com.briletia.lib.data.entity;

import java.util.List;

/**
 * A page of navigation places.
 */
public class NavigationEntity {
    private List<NavigationItemEntity> list;

    public List<NavigationItemEntity> getList() {
        return list;
    }
}
