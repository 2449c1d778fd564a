package navimodel

import com.briletia.driver.map.bean.T3Location

/**
 * The car's position as navigation sees it: the fix, and whether it was matched onto the route.
 */
class NaviLocation @JvmOverloads constructor(val location: T3Location, val isMatched: Boolean = false)
