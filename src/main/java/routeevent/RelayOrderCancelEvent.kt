package routeevent

import event.Event

/** The relay order [orderUuid] queued behind the order in service was cancelled. */
class RelayOrderCancelEvent(val orderUuid: String?) : Event
