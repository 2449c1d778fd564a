// Stand-in for the maker's web SDK (see WebFragment): how the web page is shown.
package com.t3.webview.entity;

import com.t3.webview.ViewManager;

import java.io.Serializable;

public class NativeMethodObject implements Serializable {
    public int toolbarColor;
    public String titleText;
    public int titleColor;
    public int backDrawable;
    public int progressColor;
    public boolean useCache;
    public String baseUrl;
    public boolean toolbarHide;
    public String webUrl;
    public ViewManager.StatusBarStatus statusBarStatus = ViewManager.StatusBarStatus.TOP;

    public static class Builder {
        private final NativeMethodObject object = new NativeMethodObject();

        public Builder toolbarColor(int color) {
            object.toolbarColor = color;
            return this;
        }

        public Builder titleText(String title) {
            object.titleText = title;
            return this;
        }

        public Builder titleColor(int color) {
            object.titleColor = color;
            return this;
        }

        public Builder backDrawable(int drawable) {
            object.backDrawable = drawable;
            return this;
        }

        public Builder progressColor(int color) {
            object.progressColor = color;
            return this;
        }

        public Builder useCache(boolean useCache) {
            object.useCache = useCache;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            object.baseUrl = baseUrl;
            return this;
        }

        public Builder toolbarHide(boolean hide) {
            object.toolbarHide = hide;
            return this;
        }

        public Builder webUrl(String url) {
            object.webUrl = url;
            return this;
        }

        public Builder statusBarStatus(ViewManager.StatusBarStatus status) {
            object.statusBarStatus = status;
            return this;
        }

        public NativeMethodObject bulid() {
            return object;
        }
    }
}
