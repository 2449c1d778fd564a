package com.briletia.lib.data.entity;

/**
 * Where a stored file is read (url, token).
 */
public class FileInfoEntity {
    public String url;
    public String token;
}
