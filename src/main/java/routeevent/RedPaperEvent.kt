package routeevent

import event.Event

/** The passenger's red packet for order [orderUuid] moved to [status] (3: taken). */
class RedPaperEvent(val orderUuid: String?, val status: Int) : Event
