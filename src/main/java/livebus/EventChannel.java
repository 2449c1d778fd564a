package livebus;

import dialogs.FragmentDialogs;
import eventcore.EventBusCore;

/**
 * The channel that asks the work-off page to reload its order list.
 */
public final class EventChannel {
    private EventChannel() {
    }

    public static eventbus.EventChannel<FragmentDialogs> getInstance() {
        return (eventbus.EventChannel<FragmentDialogs>) EventBusCore.INSTANCE.getChannel("Home$$refreshOrderList", FragmentDialogs.class, false, false);
    }
}
