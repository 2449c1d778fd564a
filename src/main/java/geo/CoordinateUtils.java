package geo;

import com.briletia.driver.map.bean.T3LatLng;

import java.util.Locale;

/**
 * Great-circle distances between coordinates (metres, on a sphere of the earth's mean radius) and
 * their display as text.
 */
public final class CoordinateUtils {
    private static final double EARTH_RADIUS_M = 6371008.8;

    private CoordinateUtils() {
    }

    /** Metres between (lng1, lat1) and (lng2, lat2), in degrees. */
    public static float calculateDistance(double lng1, double lat1, double lng2, double lat2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return (float) (2 * EARTH_RADIUS_M * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    public static float distance(double lng1, double lat1, double lng2, double lat2) {
        return calculateDistance(lng1, lat1, lng2, lat2);
    }

    public static float distance(T3LatLng a, T3LatLng b) {
        return calculateDistance(a.getLongitude(), a.getLatitude(), b.getLongitude(), b.getLatitude());
    }

    /** Metres between two points; -1 when either is missing. */
    public static float distanceBetween(T3LatLng a, T3LatLng b) {
        if (a == null || b == null) {
            return -1f;
        }
        return distance(a, b);
    }

    public static boolean isValidLatLng(double lat, double lng) {
        return lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180 && !(lat == 0 && lng == 0);
    }

    /** Metres as "850米", or "1.2公里" from one kilometre on. */
    public static String formatDistance(double meters) {
        if (meters < 1000) {
            return Math.round(meters) + "米";
        }
        return String.format(Locale.getDefault(), "%.1f公里", meters / 1000d);
    }

    /** Seconds as "N分钟" (at least one minute), or "H小时M分钟" from one hour on. */
    public static String formatTime(long seconds) {
        long minutes = Math.max(1, (seconds + 59) / 60);
        if (minutes < 60) {
            return minutes + "分钟";
        }
        return (minutes / 60) + "小时" + (minutes % 60) + "分钟";
    }

    public static String formatDuration(long seconds) {
        return formatTime(seconds);
    }
}
