package routeevent

import event.Event

import com.briletia.lib.data.entity.SubOrderEntity

/** A carpool passenger ([order]) got off before the others: their bill comes next. */
class RelayOrderEvent(val order: SubOrderEntity) : Event
