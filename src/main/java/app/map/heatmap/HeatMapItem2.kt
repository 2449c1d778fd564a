package app.map.heatmap

import com.briletia.driver.map.bean.T3LatLng

/**
 * One heat cell found by a hit test: its centre, its summed weight and the indexes of the data
 * points in it.
 */
class HeatMapItem2(val center: T3LatLng, val intensity: Double, val indexes: IntArray)
