package com.briletia.lib.data.entity;

/**
 * The content of a share request: title, description, thumbnail (a URL or Base64 text) and the
 * image, web page or mini program that is shared.
 */
public class ShareObject {
    public String title;
    public String descr;
    public Object thumbImage;
    public ShareImage shareImage;
    public ShareWebpage shareWebpage;
    public ShareMiniProgram shareMiniProgram;

    /** The shared image: a URL or Base64 text. */
    public static class ShareImage {
        public Object shareImage;
    }

    public static class ShareWebpage {
        public String webpageUrl;
    }

    /** A mini program: its fallback page, page path and original id. */
    public static class ShareMiniProgram {
        public String webpageUrl;
        public String path;
        public String userName;
    }
}
