package com.briletia.lib.event;

import com.briletia.lib.data.push.OrderDetailPushEntity;

/**
 * Closes the waiting pre-order popup; carries the pre-order that takes its place.
 */
public class CloseWaitServePreOrderDialogEvent {

    private final OrderDetailPushEntity order;

    public CloseWaitServePreOrderDialogEvent(OrderDetailPushEntity order) {
        this.order = order;
    }

    public OrderDetailPushEntity getOrder() {
        return order;
    }
}
