package eventcore;

import java.util.concurrent.ConcurrentHashMap;

import eventbus.EventChannel;

/**
 * Holds the app's typed event channels, one per key; the first request for a key makes it.
 */
public final class EventBusCore {
    public static final EventBusCore INSTANCE = new EventBusCore();

    private final ConcurrentHashMap<String, EventChannel<?>> channels = new ConcurrentHashMap<>();

    private EventBusCore() {
    }

    /**
     * The channel under key. type names the events it carries; sticky channels replay their last
     * event to new observers. The last flag changes nothing here: every channel is in-process.
     */
    public EventChannel<?> getChannel(String key, Class<?> type, boolean sticky, boolean flag) {
        return channels.computeIfAbsent(key, k -> new EventChannel<>(k, sticky));
    }
}
