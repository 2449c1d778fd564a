package routeevent

import com.briletia.lib.data.entity.RouteEventEntity
import event.Event

/** Order [order] reached status [status] (2: the driver is on the way to the passenger). */
class OrderStatusEvent(val status: Int, val order: RouteEventEntity?) : Event
