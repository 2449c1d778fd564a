package orderevents;

/**
 * An order event on the order bus: what happened (type) to which order.
 */
public class OngoingOrderEvent {
    public final int type;
    public final String orderUuid;

    public OngoingOrderEvent(int type, String orderUuid) {
        this.type = type;
        this.orderUuid = orderUuid;
    }

    public int getType() {
        return type;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    /** A new order was taken (type 1): a page that watches the order status closes for it. */
    public boolean shouldClosePage() {
        return type == 1;
    }
}
