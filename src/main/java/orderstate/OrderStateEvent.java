package orderstate;

/**
 * An appointment of the driver changed: reservePage 0 reset, 1 changed, 2 reassignment failed,
 * 3 reassigned; the reservation lists refresh it.
 */
public class OrderStateEvent {
    private final String orderUuid;
    private final int reservePage;

    public OrderStateEvent(String orderUuid, int reservePage) {
        this.orderUuid = orderUuid;
        this.reservePage = reservePage;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public int getReservePage() {
        return reservePage;
    }
}
