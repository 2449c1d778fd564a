/*
 * Draws a compound button's button drawable horizontally centred in the view instead of at its
 * usual side. setButtonDrawable(int) resolves a resource id and hands the result to
 * setButtonDrawable(Drawable), which stores it in buttonDrawable, registers this view as its
 * callback and raises the minimum height to fit it. onDraw then places it according to the
 * vertical gravity, and drawableStateChanged keeps its pressed or checked state in step with the
 * button.
 */
package com.briletia.car.driver.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;

public class DrawableTopCenterButton extends CompoundButton {
    public int buttonDrawableRes;
    public Drawable buttonDrawable;
    public Context context;

    public DrawableTopCenterButton(Context context) {
        super(context);
        this.context = context;
    }

    public DrawableTopCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (buttonDrawable == null) {
            return;
        }
        // Only BOTTOM and CENTER_VERTICAL move the drawable; every other vertical gravity, TOP
        // included, leaves top at 0. Example: a 100px-tall view with a 40px drawable gives top 60
        // for BOTTOM and 30 for centre.
        final int verticalGravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        final int drawableHeight = buttonDrawable.getIntrinsicHeight();
        final int drawableWidth = buttonDrawable.getIntrinsicWidth();
        int top = 0;
        switch (verticalGravity) {
            case Gravity.BOTTOM:
                top = getHeight() - drawableHeight;
                break;
            case Gravity.CENTER_VERTICAL:
                top = (getHeight() - drawableHeight) / 2;
                break;
        }

        final int bottom = top + drawableHeight;
        // Horizontal placement ignores gravity. A 200px-wide view and a 48px drawable give left 76
        // and right 124.
        final int left = (getWidth() - drawableWidth) / 2;
        final int right = left + drawableWidth;

        buttonDrawable.setBounds(left, top, right, bottom);
        buttonDrawable.draw(canvas);
    }

    @Override
    public void setButtonDrawable(int resid) {
        // Passing the same non-zero id again returns early, so the drawable is not reloaded. Id 0
        // always falls through and passes null on.
        if (resid != 0 && resid == buttonDrawableRes) {
            return;
        }
        buttonDrawableRes = resid;
        Drawable d = null;
        if (buttonDrawableRes != 0) {
            d = getResources().getDrawable(buttonDrawableRes);
        }
        setButtonDrawable(d);
    }

    @Override
    public void setButtonDrawable(Drawable d) {
        // A null drawable keeps the current one in place; only the drawable state is refreshed.
        if (d != null) {
            if (buttonDrawable != null) {
                buttonDrawable.setCallback(null);
                unscheduleDrawable(buttonDrawable);
            }
            d.setCallback(this);
            d.setState(getDrawableState());
            d.setVisible(getVisibility() == VISIBLE, false);
            buttonDrawable = d;
            buttonDrawable.setState(null);
            setMinHeight(buttonDrawable.getIntrinsicHeight());
        }

        refreshDrawableState();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (buttonDrawable != null) {
            buttonDrawable.setState(getDrawableState());
            invalidate();
        }
    }
}
