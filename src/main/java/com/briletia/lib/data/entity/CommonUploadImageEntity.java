package com.briletia.lib.data.entity;

/**
 * A web page's request to upload an image: where it comes from (uploadType 0 camera or album,
 * 2 the upload-image flow) and the storage path it goes to.
 */
public class CommonUploadImageEntity {
    public int uploadType;
    public String uploadOssPath;

    public int getUploadType() {
        return uploadType;
    }
}
