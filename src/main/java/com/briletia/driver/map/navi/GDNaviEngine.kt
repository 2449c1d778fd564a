package com.briletia.driver.map.navi

import android.content.Context
import map.engine.NaviEngine
import map.engine.Navigator
import navievent.NaviEvent

/**
 * The AMap navigation engine (type 2).
 */
class GDNaviEngine(private val context: Context) : NaviRouteController, NaviEngine, Navigator {

    /** The order phase last reported, null before any. */
    var naviEvent: NaviEvent? = null
        private set

    override fun getMapType(): Int = 2

    override fun onNaviEvent(event: NaviEvent) {
        naviEvent = event
    }
}
