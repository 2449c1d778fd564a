package event

/**
 * An event of the order pages' typed bus ([EventBus]): subscribers name the event classes they
 * want.
 */
interface Event
