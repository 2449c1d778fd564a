package com.briletia.lib.data.entity;

/**
 * A daily time window ("HH:mm:ss") an advert shows in.
 */
public class EffectPeriod {
    private String startPeriod;
    private String endPeriod;

    public String getStartPeriod() {
        return startPeriod;
    }

    public String getEndPeriod() {
        return endPeriod;
    }
}
