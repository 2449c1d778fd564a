/*
 * Describes a launch-screen advert through read-only getters: its image and link, an overall run
 * window as startTime and endTime, a display length, and a list of daily EffectPeriod windows.
 * Nothing here checks the current time against these values. The list may be null, and each entry
 * holds a start string and an end string.
 */
package com.briletia.lib.data.entity;

import java.util.List;

/**
 * The launch-screen advert: picture, link, when it runs (ms) and how long it shows (s).
 */
public class LaunchAdEntity {
    private String name;
    private String imageUrl;
    private String adUrl;
    private boolean logoFlag;
    private long startTime;
    private long endTime;
    private int showTime;
    private List<EffectPeriod> effectPeriods;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public boolean getLogoFlag() {
        return logoFlag;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getShowTime() {
        return showTime;
    }

    public List<EffectPeriod> getEffectPeriods() {
        return effectPeriods;
    }
}
