// Stand-in for the AMap SDK's marker animation (the SDK can't be had here): duration, interpolator and listener; the
// marker applies the end state when started and reports start and end.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    private long duration = 250;
    private Interpolator interpolator;
    private AnimationListener listener;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    public AnimationListener getAnimationListener() {
        return listener;
    }
}
