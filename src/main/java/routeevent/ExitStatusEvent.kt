package routeevent

import com.briletia.lib.data.entity.RouteEventEntity

/** The order left state [status]. */
class ExitStatusEvent(status: Int, data: RouteEventEntity?) : StatusEvent(status, data)
