/*
 * Wraps an AMap SDK Polygon behind MapPolygon, translating T3LatLng points into SDK LatLng and
 * passing fill, stroke and visibility straight through. The companion create builds PolygonOptions
 * from a PolygonOptions2, repeats the first point to close the ring, applies style, z-index and
 * visibility, and adds the polygon to the map.
 */
package app.map.overlay

import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Polygon
import com.amap.api.maps.model.PolygonOptions
import com.briletia.driver.map.bean.T3LatLng

class AmapPolygon(
    private val polygon: Polygon
) : MapPolygon {
    override var element: Any? = null
    override val isVisible: Boolean
        get() = polygon.isVisible

    override var fillColor: Int
        get() = polygon.fillColor
        set(value) {
            polygon.fillColor = value
        }

    override var strokeColor: Int
        get() = polygon.strokeColor
        set(value) {
            polygon.strokeColor = value
        }

    override var strokeWidth: Float
        get() = polygon.strokeWidth
        set(value) {
            polygon.strokeWidth = value
        }

    override val id: String
        get() = polygon.id

    /**
     * Converts the point and leaves the inside test to the SDK polygon.
     */
    override fun contains(latLng: T3LatLng): Boolean {
        return polygon.contains(LatLng(latLng.latitude, latLng.longitude))
    }

    /**
     * Replaces the outline with the given points in order. Unlike create, it does not repeat the
     * first point at the end.
     */
    override fun setPoints(points: MutableList<T3LatLng>) {
        val list = MutableList(points.size) {
            LatLng(points[it].latitude, points[it].longitude)
        }
        polygon.points = list
    }

    override fun setVisible(visible: Boolean) {
        polygon.isVisible = visible
    }

    fun getPolygon(): Polygon {
        return polygon
    }

    companion object Factory {
        fun create(amap: AMap, options: MapPolygon.PolygonOptions2): AmapPolygon {
            val po = PolygonOptions()

            // add [0, n) point
            for (point in options.points) {
                po.add(LatLng(point.latitude, point.longitude))
            }
            // add [n] point to form a closed shape
            if (options.points.isNotEmpty()) {
                po.add(LatLng(options.points[0].latitude, options.points[0].longitude))
            }

            po.strokeWidth(options.strokeWidth)
            po.strokeColor(options.strokeColor)
            po.fillColor(options.fillColor)
            po.zIndex(options.zIndex)
            po.visible(options.visible)

            val polygon = amap.addPolygon(po)

            return AmapPolygon(polygon)
        }
    }
}
