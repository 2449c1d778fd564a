package routeevent

import event.Event

/** The trip of order [orderUuid] arrived and its fare is set: the bill comes next. */
class TripCompleteEvent(val orderUuid: String?) : Event
