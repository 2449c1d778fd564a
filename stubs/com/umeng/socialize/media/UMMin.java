// Stand-in for Umeng share's mini-program content (the share service can't be had here): the
// fallback page URL, the program's page path and its original id.
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    public final String url;
    private String path;
    private String userName;

    public UMMin(String url) {
        this.url = url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
