package com.briletia.lib.data.entity;

/**
 * The answer to a web page's upload request: the kind of file taken.
 */
public class TakeSourceRspEntity {
    private String mimeType;

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
