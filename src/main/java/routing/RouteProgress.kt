package routing

/**
 * Where the car is on the route being navigated: what is left of it from there (metres, seconds).
 */
class RouteProgress(val remainingDistance: Int, val remainingTime: Int)
