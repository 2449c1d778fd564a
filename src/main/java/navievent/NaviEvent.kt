package navievent

/**
 * A phase of an order that the navigation serves: [type] 5 picking up, 6 carrying the passenger,
 * 7 a carpool trip; [orderId] is the order (the carpool service id for 7).
 */
class NaviEvent(val orderId: String?, val type: Int)
