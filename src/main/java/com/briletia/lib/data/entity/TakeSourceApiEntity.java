package com.briletia.lib.data.entity;

/**
 * An upload request from a web page: how the file is taken (takeType 0 the user chooses, 1 the
 * camera, 2 the files), what it may be (sourceType 1 video, 2 image, else either), the longest
 * video in seconds, the largest video and image sizes and the storage path to upload to.
 */
public class TakeSourceApiEntity {
    private int takeType;
    private int sourceType;
    private int maxDuration;
    private long maxVideoSize;
    private long maxImageSize;
    private String uploadOssPath;

    public int getTakeType() {
        return takeType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public long getMaxVideoSize() {
        return maxVideoSize;
    }

    public long getMaxImageSize() {
        return maxImageSize;
    }

    public String getUploadOssPath() {
        return uploadOssPath;
    }
}
