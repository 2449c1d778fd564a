/*
 * Click listener for the web page's header bar. The back press answers with whatever
 * WebActivity.alwaysFalse returns, while left and right menu clicks defer to the shared default
 * handlers and pass this listener along.
 */
package com.briletia.adriver.module.web.common;

import com.t3.webview.callback.IClickEventListener;

import app.webview.ClickEventDefaults;

public final class WebClickListener implements IClickEventListener {

    public WebClickListener() {
    }

    @Override
    public final boolean backPressed() {
        return WebActivity.alwaysFalse();
    }

    @Override
    public boolean leftMenuClicked() {
        return ClickEventDefaults.leftMenuClicked(this);
    }

    @Override
    public boolean rightMenuClicked() {
        return ClickEventDefaults.rightMenuClicked(this);
    }
}
