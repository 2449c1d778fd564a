package com.briletia.driver.map.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The arrow bubble layout under the names its second set of callers use: setArrow and
 * setArrowStyle (direction 1 top, 2 bottom, 3 left, 4 right; position 0~1) and setBgColor.
 */
public class ArrowLinearLayout2 extends ArrowLinearLayout {

    public ArrowLinearLayout2(Context context) {
        this(context, null);
    }

    public ArrowLinearLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowLinearLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setArrow(int direction, float position) {
        setArrowDirection(direction, position);
    }

    public void setArrowStyle(int direction, float position) {
        setArrowDirection(direction, position);
    }

    public void setBgColor(int color) {
        setBGColor(color);
    }
}
