/*
 * Holds the heat-map callbacks: a view that shows a supply-demand response and a timer-tick
 * listener.
 */
package com.briletia.car.driver.home.heatmap

import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapResponse

class SupplyMapContract {

    interface SupplyMapView {

        fun showSupplyMap(resp: SupplyDemandMapResponse?)

    }

    interface TimerListener {

        fun onTimerTick()

    }

}
