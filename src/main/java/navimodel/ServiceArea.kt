package navimodel

/**
 * The next service area on the route: its name and distance ahead (metres).
 */
class ServiceArea(val name: String?, val distance: Int)
