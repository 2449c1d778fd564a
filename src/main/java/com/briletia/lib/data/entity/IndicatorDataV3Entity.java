package com.briletia.lib.data.entity;

import java.util.List;

/**
 * The driver's performance indicators (online or offline data).
 */
public class IndicatorDataV3Entity {
    private List<IndicatorDataEntity> indicators;

    public List<IndicatorDataEntity> getIndicators() {
        return indicators;
    }
}
