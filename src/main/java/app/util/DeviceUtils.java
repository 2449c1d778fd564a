package app.util;

import android.animation.ValueAnimator;

/**
 * Whether the device plays animations: off when the user (or a test harness) has turned the
 * animator duration scale to zero.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean canAnimate() {
        return ValueAnimator.areAnimatorsEnabled();
    }
}
