/*
 * Makes a RoundedImageView circular by overriding only the corner radius it asks for.
 */
package com.briletia.lib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.briletia.lib.view.roundview.RoundedImageView;

/**
 * An image view whose picture is clipped to the largest circle that fits it.
 */
public class CircleImageView extends RoundedImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float radiusFor(int width, int height) {
        // Half the shorter side, so a 120 by 80 view gets radius 40 and its short side is rounded
        // end to end.
        return Math.min(width, height) / 2f;
    }
}
