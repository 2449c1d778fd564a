package com.briletia.car.driver.msglib.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The panel shown in place of the soft keyboard: it takes the keyboard's height, and it hides
 * while the keyboard shows.
 */
public class KPSwitchPanelRelativeLayout extends RelativeLayout {
    private boolean keyboardShowing;

    public KPSwitchPanelRelativeLayout(Context context) {
        super(context);
    }

    public KPSwitchPanelRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isKeyboardShowing() {
        return keyboardShowing;
    }

    /** The keyboard opened with the given height: the panel takes that height and steps aside. */
    public void onKeyboardShowing(int keyboardHeight) {
        keyboardShowing = true;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && keyboardHeight > 0 && params.height != keyboardHeight) {
            params.height = keyboardHeight;
            setLayoutParams(params);
        }
        setVisibility(GONE);
    }

    public void onKeyboardHidden() {
        keyboardShowing = false;
    }
}
