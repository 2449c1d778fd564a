package app.map.animation

import com.briletia.driver.map.bean.T3LatLng

/**
 * Moves a marker to the target point.
 */
class LatLngTranslateAnimation(val target: T3LatLng) : Animation2()
