package com.briletia.lib.event;

import com.briletia.lib.data.entity.DriverCommonConfigEntity;

/**
 * The driver was given a medal: the new home shows the medal dialog from the common config that
 * came with it.
 */
public class MedalEvent {

    private final DriverCommonConfigEntity commonConfigEntity;

    public MedalEvent(DriverCommonConfigEntity commonConfigEntity) {
        this.commonConfigEntity = commonConfigEntity;
    }

    public DriverCommonConfigEntity getCommonConfigEntity() {
        return commonConfigEntity;
    }
}
