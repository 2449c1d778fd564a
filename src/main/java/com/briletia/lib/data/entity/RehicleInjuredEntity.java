/*
 * Pairs one damaged part's name with its photo URLs. ReportAccidentEntity holds a list of these,
 * read through the getters.
 */
package com.briletia.lib.data.entity;

import java.util.List;

/**
 * 车辆受损部位, with its photos.
 */
public class RehicleInjuredEntity {
    public String injuredPart;
    public List<String> photoUrls;

    public String getInjuredPart() {
        return injuredPart;
    }

    public List<String> getPhotoUrls() {
        return photoUrls;
    }
}
