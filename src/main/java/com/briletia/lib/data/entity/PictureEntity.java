package com.briletia.lib.data.entity;

/**
 * One picture (or video) slot of an upload list: the local path, the uploaded file's uuid and the
 * upload state. A slot without a path is the "add" slot.
 */
public class PictureEntity {

    public enum Statu {
        INIT, NOT_EXIST, WAIT, LOADING, LOAD_FAIL, LOAD_SUCCESS
    }

    private String path;
    private String uuid;
    private Statu load = Statu.INIT;
    private boolean uploadSuccess;

    public PictureEntity() {
    }

    public PictureEntity(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Statu getLoad() {
        return load;
    }

    public void setLoad(Statu load) {
        this.load = load;
    }

    public boolean isUploadSuccess() {
        return uploadSuccess;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }
}
