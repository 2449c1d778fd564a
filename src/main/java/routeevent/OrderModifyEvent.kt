package routeevent

import event.Event

/** The passenger count of order [orderUuid] (a carpool sub-order) was changed. */
class OrderModifyEvent(val orderUuid: String?) : Event
