// Stand-in for Umeng share's music content (the share service can't be had here).
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {
    public final String url;

    public UMusic(String url) {
        this.url = url;
    }
}
