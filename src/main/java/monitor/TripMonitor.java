package monitor;

import com.briletia.lib.data.entity.OrderDetailEntity;

/**
 * Which order is being driven now, for the over-speed checks; started and stopped by the route
 * pages.
 */
public final class TripMonitor {
    public static final TripMonitor INSTANCE = new TripMonitor();

    private OrderDetailEntity order;

    private TripMonitor() {
    }

    public void start(OrderDetailEntity order) {
        this.order = order;
    }

    public void stop() {
        order = null;
    }
}
