package com.briletia.lib.data.entity;

/**
 * A web page's share request: a poster share (post), or else a plain link with its title, text
 * and image.
 */
public class CommonShareEntity {
    private SharePosterEntity post;
    private String linkUrl;
    private String linkTitle;
    private String linkContent;
    private String linkImg;

    public SharePosterEntity getPost() {
        return post;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public String getLinkImg() {
        return linkImg;
    }
}
