package order.reassign;

import android.text.TextUtils;

/**
 * Whether an order has a destination to show: an order taken without one (an elder order, a
 * roaming trip) has no address or stands at (0, 0).
 */
public final class DestinationChecker {

    private DestinationChecker() {
    }

    public static boolean isInvalidDestination(String address, double latitude, double longitude) {
        return TextUtils.isEmpty(address) || (latitude == 0 && longitude == 0);
    }
}
