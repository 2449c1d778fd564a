package com.briletia.driver.map.navi

import navimodel.CalcRouteResult

/**
 * Answers a route calculation: success with the route, or failure with its code.
 */
interface RouteCalcListener {
    fun onCalculateSuccess(calcRouteResult: CalcRouteResult)

    fun onCalculateFailure(calcRouteResult: CalcRouteResult)
}
