package monitor;

import android.view.View;
import android.widget.ImageView;

/**
 * The over-speed light of the route page. It goes on while the car is over the limit (not in a
 * tunnel) and, once off, stays off for at least the notice interval (seconds).
 */
public class OverSpeedNotice {
    private final long intervalMillis;
    private long lastOffTime;

    public OverSpeedNotice(int intervalSeconds) {
        this.intervalMillis = intervalSeconds * 1000L;
    }

    public void update(ImageView light, boolean overSpeed, boolean inTunnel) {
        if (light == null) {
            return;
        }
        boolean show = overSpeed && !inTunnel;
        if (show && light.getVisibility() != View.VISIBLE
                && lastOffTime > 0 && System.currentTimeMillis() - lastOffTime < intervalMillis) {
            return;
        }
        if (!show && light.getVisibility() == View.VISIBLE) {
            lastOffTime = System.currentTimeMillis();
        }
        light.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
