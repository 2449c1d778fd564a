package routeevent

import com.briletia.lib.data.entity.NewGrabOrderEntity
import event.Event

/** An order was grabbed: [grabType] 1 a new order, 2 a relay order queued behind the one in service. */
class OrderGrabEvent(val order: NewGrabOrderEntity, val grabType: Int) : Event
