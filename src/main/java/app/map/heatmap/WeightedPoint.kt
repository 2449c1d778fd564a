package app.map.heatmap

/**
 * One heat-map data point and its weight.
 */
data class WeightedPoint(val latitude: Double, val longitude: Double, val weight: Double)
