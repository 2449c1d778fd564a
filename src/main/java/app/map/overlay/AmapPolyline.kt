/*
 * Wraps an AMap SDK Polyline behind MapPolyline, mapping T3LatLng to SDK LatLng and passing color,
 * width, z-index and visibility straight through. The companion create copies the points from a
 * PolylineOptions2 and optionally repeats the first one to close the line. It then applies style,
 * round joins, an optional texture and dotted style before adding the line to the map.
 */
package app.map.overlay

import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.briletia.driver.map.bean.T3LatLng

class AmapPolyline(
    private val polyline: Polyline
) : MapPolyline {
    override val id: String
        get() = polyline.id

    override var color: Int
        get() = polyline.color
        set(value) {
            polyline.color = value
        }

    override var width: Float
        get() = polyline.width
        set(value) {
            polyline.width = value
        }

    override var zIndex: Float
        get() = polyline.zIndex
        set(value) {
            polyline.zIndex = value
        }

    override val isVisible: Boolean
        get() = polyline.isVisible

    /**
     * Replaces the whole point list in order. The closing point that create may add is not
     * re-added here, so a line meant to stay closed needs its first point repeated in the list
     * passed in.
     */
    override fun setPoints(points: MutableList<T3LatLng>) {
        val list = MutableList(points.size) { index ->
            LatLng(points[index].latitude, points[index].longitude)
        }
        polyline.setPoints(list)
    }

    override fun setVisible(visible: Boolean) {
        polyline.isVisible = visible
    }

    fun getPolyline(): Polyline {
        return polyline
    }

    companion object Factory {
        fun create(aMap: AMap, options: MapPolyline.PolylineOptions2): AmapPolyline {
            val polylineOptions = PolylineOptions()

            // add [0, n) point
            for (point in options.points) {
                polylineOptions.add(LatLng(point.latitude, point.longitude))
            }
            // add [n] point to form a closed shape
            if (options.closed && options.points.isNotEmpty()) {
                polylineOptions.add(
                    LatLng(
                        options.points[0].latitude,
                        options.points[0].longitude
                    )
                )
            }

            polylineOptions.width(options.width)
            polylineOptions.color(options.color)
            polylineOptions.zIndex(options.zIndex)
            polylineOptions.visible(options.visible)

            // Round joins are set for every line; the options offer no way to change them.
            polylineOptions.lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)

            // When a bitmap is supplied, it becomes the line's texture.
            if (options.customTexture != null) {
                polylineOptions.setCustomTexture(
                    BitmapDescriptorFactory.fromBitmap(
                        options.customTexture
                    )
                )
            }

            // Only the presence of dottedLine is checked, so any non-null value turns on dots of
            // the circle type.
            if (options.dottedLine != null) {
                polylineOptions.setDottedLine(true)
                polylineOptions.setDottedLineType(PolylineOptions.DOTTEDLINE_TYPE_CIRCLE)
            }

            val polyline = aMap.addPolyline(polylineOptions)

            return AmapPolyline(polyline)
        }
    }

}
