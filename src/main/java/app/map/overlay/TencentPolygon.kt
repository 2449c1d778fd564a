/*
 * Adapts a single Tencent map polygon to MapPolygon. Each property getter and setter works on the
 * wrapped Polygon directly, with no cached copy, and point lists are converted from T3LatLng to
 * Tencent LatLng on the way in. The Factory turns the shared options into PolygonOptions, adds the
 * polygon to a TencentMap or a MapApi, and wraps the result; contains tests against the polygon's
 * current points.
 */
package app.map.overlay

import com.briletia.driver.map.bean.T3LatLng
import com.tencent.navix.api.map.MapApi
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Polygon
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions

/**
 * Wraps one Tencent Polygon behind MapPolygon; properties read and write straight through to it.
 */
class TencentPolygon(private val polygon: Polygon) : MapPolygon {
    /**
     * Free slot for the caller's own object; nothing in this class reads or writes it.
     */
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
     * Ray casting over the outline's longitude and latitude.
     */
    override fun contains(latLng: T3LatLng): Boolean {
        // Each edge pairs vertex i with the previous vertex j, starting from the last vertex, so
        // the closing edge is included. With no points the loop does not run and the result is
        // false.
        val pts = polygon.points
        var inside = false
        var j = pts.size - 1
        for (i in pts.indices) {
            val a = pts[i]
            val b = pts[j]
            // The first test passes only when the edge crosses the point's latitude, so the two
            // latitudes differ and the division is never by zero. Example with (lat, lng): for
            // edge (0,0)-(10,10) and a point at lat 5, the crossing longitude is 10*5/10+0 = 5, so
            // a point at lng 3 flips inside.
            if ((a.latitude > latLng.latitude) != (b.latitude > latLng.latitude) &&
                latLng.longitude < (b.longitude - a.longitude) * (latLng.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude
            ) {
                inside = !inside
            }
            j = i
        }
        return inside
    }

    override fun setPoints(points: MutableList<T3LatLng>) {
        // The new list replaces the whole outline, and later contains calls use it.
        polygon.points = points.map { LatLng(it.latitude, it.longitude) }
    }

    override fun setVisible(visible: Boolean) {
        polygon.isVisible = visible
    }

    fun getPolygon(): Polygon {
        return polygon
    }

    companion object Factory {
        fun create(tMap: TencentMap, options: MapPolygon.PolygonOptions2): TencentPolygon =
            TencentPolygon(tMap.addPolygon(toPolygonOptions(options)))

        fun create(map: MapApi, options: MapPolygon.PolygonOptions2): TencentPolygon =
            TencentPolygon(map.addPolygon(toPolygonOptions(options)))

        private fun toPolygonOptions(options: MapPolygon.PolygonOptions2): PolygonOptions {
            val po = PolygonOptions()
            options.points.forEach { po.add(LatLng(it.latitude, it.longitude)) }
            // Stroke, fill, z-index and visibility all come from the options, so the polygon
            // appears on the map as configured from the moment it is added.
            return po.strokeWidth(options.strokeWidth).strokeColor(options.strokeColor)
                .fillColor(options.fillColor).zIndex(options.zIndex).visible(options.visible)
        }
    }
}
