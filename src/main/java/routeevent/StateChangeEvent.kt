package routeevent

import com.briletia.lib.data.entity.RouteEventEntity

/**
 * The server confirmed a step within the trip: 1 the driver reached the pickup point, 3 the trip
 * arrived at its destination.
 */
class StateChangeEvent(status: Int, data: RouteEventEntity?) : StatusEvent(status, data)
