package livebus;

import dialogs.RefreshOrderListEvent;
import eventcore.EventBusCore;

/**
 * The channel that asks the work-off page to reload its order list.
 */
public final class EventChannel {
    private EventChannel() {
    }

    public static eventbus.EventChannel<RefreshOrderListEvent> getInstance() {
        return (eventbus.EventChannel<RefreshOrderListEvent>) EventBusCore.INSTANCE.getChannel("Home$$refreshOrderList", RefreshOrderListEvent.class, false, false);
    }
}
