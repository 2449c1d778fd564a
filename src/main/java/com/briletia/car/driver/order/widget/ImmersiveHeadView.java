package com.briletia.car.driver.order.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;

import com.briletia.lib.view.HeadView;

/**
 * A page's title bar drawn under a transparent status bar: the status bar's height is kept free
 * above it, and {@link #release()} gives the window back its own status bar colour.
 */
public class ImmersiveHeadView extends HeadView {
    private Window window;
    private int savedStatusBarColor;
    private int savedSystemUi;

    public ImmersiveHeadView(Context context) {
        super(context);
    }

    public ImmersiveHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hideRightText() {
        setRightTxtVisibility(false);
    }

    public void setStatusBarHeight(int height) {
        setPadding(getPaddingLeft(), height, getPaddingRight(), getPaddingBottom());
    }

    public void setImmersive(boolean immersive) {
        Window host = hostWindow();
        if (host == null) {
            return;
        }
        if (immersive && window == null) {
            window = host;
            savedStatusBarColor = host.getStatusBarColor();
            savedSystemUi = host.getDecorView().getSystemUiVisibility();
            host.getDecorView().setSystemUiVisibility(savedSystemUi
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            host.setStatusBarColor(Color.TRANSPARENT);
        } else if (!immersive) {
            release();
        }
    }

    public void release() {
        if (window != null) {
            window.setStatusBarColor(savedStatusBarColor);
            window.getDecorView().setSystemUiVisibility(savedSystemUi);
            window = null;
        }
    }

    private Window hostWindow() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? ((Activity) c).getWindow() : null;
    }
}
