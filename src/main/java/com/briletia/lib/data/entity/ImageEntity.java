package com.briletia.lib.data.entity;

import java.util.ArrayList;

/**
 * What a web page asks to show: images (or videos) with the one to open first, or a single file's
 * url and title; data holds the local path once the file is downloaded.
 */
public class ImageEntity {

    public ArrayList<String> images;

    public int index;

    public String url;

    public String title;

    public String data;
}
