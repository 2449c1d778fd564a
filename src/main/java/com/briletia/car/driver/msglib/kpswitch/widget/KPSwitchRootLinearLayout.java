package com.briletia.car.driver.msglib.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of a screen whose input can switch between the soft keyboard and a panel: its height
 * changes when the keyboard opens or closes, and it tells the panel among its children.
 */
public class KPSwitchRootLinearLayout extends LinearLayout {
    private int lastHeight = -1;

    public KPSwitchRootLinearLayout(Context context) {
        super(context);
    }

    public KPSwitchRootLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (lastHeight > 0 && h != lastHeight) {
            KPSwitchPanelRelativeLayout panel = findPanel();
            if (panel != null) {
                int delta = lastHeight - h;
                if (delta > 0) {
                    panel.onKeyboardShowing(delta);
                } else {
                    panel.onKeyboardHidden();
                }
            }
        }
        lastHeight = h;
    }

    private KPSwitchPanelRelativeLayout findPanel() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof KPSwitchPanelRelativeLayout) {
                return (KPSwitchPanelRelativeLayout) getChildAt(i);
            }
        }
        return null;
    }
}
