package routeevent

import event.Event

import com.briletia.lib.data.entity.RouteEventEntity

/**
 * A step of the order in service: [status] names the state (1 pickup, 2 waiting, 3 to the
 * destination, 4 arrived, 5 roaming, 6 waiting to start service) and [data] the order.
 */
abstract class StatusEvent(val status: Int, val data: RouteEventEntity?) : Event
