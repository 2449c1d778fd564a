package com.briletia.driver.map.navi

/**
 * An [INaviListener] as a class, whose overrides may call up to the (empty) defaults.
 */
open class NaviListener : INaviListener
