package com.briletia.lib.data.entity;

/**
 * The uploaded face picture the match was made with.
 */
public class FaceMathEntity {
    private String fileUuid;

    public String getFileUuid() {
        return fileUuid;
    }
}
