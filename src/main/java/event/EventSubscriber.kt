package event

/**
 * Receives the events whose classes (or super classes) it names in [getSubscribedEvents].
 */
interface EventSubscriber {
    fun getSubscribedEvents(): Array<out Class<out Event>>

    fun onReceiveEvent(event: Event)
}
