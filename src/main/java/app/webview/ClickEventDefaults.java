package app.webview;

import com.t3.webview.callback.IClickEventListener;

/**
 * What a web page's toolbar menus do when the host adds nothing: the press is not consumed, so
 * the web page handles it.
 */
public final class ClickEventDefaults {
    private ClickEventDefaults() {
    }

    public static boolean leftMenuClicked(IClickEventListener listener) {
        return false;
    }

    public static boolean rightMenuClicked(IClickEventListener listener) {
        return false;
    }
}
