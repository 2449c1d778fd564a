package order.reassign;

/**
 * Business-line rules of reassignment and cancel: airport orders (pick-up 8, drop-off 9) go
 * through the airport cancel check instead.
 */
public final class ReassignChecker {

    private ReassignChecker() {
    }

    public static boolean isAirportOrder(int expandBizLine) {
        return expandBizLine == 8 || expandBizLine == 9;
    }
}
