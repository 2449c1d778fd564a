package routeevent

import event.Event

/** The passenger of the order in service now answers on [mobile] (its last digits). */
class PassengerTelModifyEvent(val mobile: String?) : Event
