package com.briletia.driver.map.navi

import android.content.Context
import map.engine.NaviEngine
import map.engine.Navigator

/**
 * The AMap navigation engine (type 2).
 */
class GDNaviEngine(private val context: Context) : NaviRouteController, NaviEngine, Navigator {
    override fun getMapType(): Int = 2
}
