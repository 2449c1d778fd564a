package com.briletia.lib.data.entity;

/**
 * A web page's request to pick photos: how many at most.
 */
public class SelectPhotoEntity {
    public int maxSelect;
}
