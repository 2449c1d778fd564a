// Stand-in for the maker's web SDK (see WebFragment): where the page sits against the status bar.
package com.t3.webview;

public final class ViewManager {
    private ViewManager() {
    }

    public enum StatusBarStatus {
        /** The page starts below the status bar. */
        TOP,
        /** The page is drawn under the status bar. */
        IMMERSIVE
    }
}
