// Stand-in for the maker's web SDK (see WebFragment): the page's toolbar and back presses;
// true means the app handled it.
package com.t3.webview.callback;

public interface IClickEventListener {
    boolean backPressed();

    boolean leftMenuClicked();

    boolean rightMenuClicked();
}
