package routeevent

import event.Event

import com.briletia.lib.data.entity.RouteEventEntity

/** Pass point [passPoint] (index) of the order was reached; [hasMore] tells if others follow. */
class PassPointEvent(val data: RouteEventEntity?, val passPoint: Int, private val hasMore: Boolean) : Event {
    fun hasMorePassPoints(): Boolean = hasMore
}
