package event

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The typed bus of the order pages, riding on the app's one event bus (greenrobot): every [Event]
 * posted there, by [post] or directly, reaches on the main thread each subscriber that names its
 * class.
 */
object EventBus {
    private val subscribers = CopyOnWriteArrayList<EventSubscriber>()

    @JvmStatic
    fun register(subscriber: EventSubscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber)
        }
        val bus = org.greenrobot.eventbus.EventBus.getDefault()
        if (!bus.isRegistered(this)) {
            bus.register(this)
        }
    }

    @JvmStatic
    fun unregister(subscriber: EventSubscriber) {
        subscribers.remove(subscriber)
    }

    @JvmStatic
    fun post(event: Event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event) {
        for (subscriber in subscribers) {
            if (subscriber.getSubscribedEvents().any { it.isInstance(event) }) {
                subscriber.onReceiveEvent(event)
            }
        }
    }
}
