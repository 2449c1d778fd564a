package com.briletia.lib.data.entity;

/**
 * A photo request from a web page: the capture type (0-19 the built-in guides, 8 without a guide
 * page, 20 a guide given by the server in photographInfo) and whether the guide page shows first.
 */
public class CaptureEntity {
    private int imageType;
    private Boolean showGuild;
    private PreviewPageInfo photographInfo;

    public int getImageType() {
        return imageType;
    }

    public Boolean getShowGuild() {
        return showGuild;
    }

    public PreviewPageInfo getPhotographInfo() {
        return photographInfo;
    }
}
