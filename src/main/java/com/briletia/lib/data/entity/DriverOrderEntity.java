package com.briletia.lib.data.entity;

import java.util.List;

/**
 * The driver's own reserved orders.
 */
public class DriverOrderEntity {
    private List<PreOrderEntity> list;

    public List<PreOrderEntity> getList() {
        return list;
    }
}
