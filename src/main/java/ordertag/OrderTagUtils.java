package ordertag;

/**
 * Order tags read from dispatch fields.
 */
public final class OrderTagUtils {

    private OrderTagUtils() {
    }

    /**
     * Orders from the reserve pool (dispatchTag 1) were found in a widened radius.
     */
    public static boolean isExpandRadiusOrder(int dispatchTag) {
        return dispatchTag == 1;
    }
}
