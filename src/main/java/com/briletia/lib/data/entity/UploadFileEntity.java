package com.briletia.lib.data.entity;

/**
 * An uploaded file as the file service answers: its uuid.
 */
public class UploadFileEntity {

    public String uuid;
}
