package routeevent

import com.briletia.lib.data.entity.RouteEventEntity

/** The order entered state [status]. */
class EnterStatusEvent(status: Int, data: RouteEventEntity?) : StatusEvent(status, data)
