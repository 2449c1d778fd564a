package routeevent

import event.Event

/**
 * The reassignment of order [orderUuid] moved to [status]: 0 reset, 1 reassigning, 2 reassignment
 * failed, 3 reassigned (the order left this driver).
 */
class RedPaperEvent(val orderUuid: String?, val status: Int) : Event
