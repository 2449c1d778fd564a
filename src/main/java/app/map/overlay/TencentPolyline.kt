/*
 * Adapts a single Tencent map polyline to MapPolyline. Color, width, z-index and visibility are
 * read and written on the wrapped Polyline directly, and new point lists replace its path after
 * conversion to Tencent LatLng. The Factory builds PolylineOptions from the shared options and
 * adds the line to a TencentMap or a MapApi before wrapping it.
 */
package app.map.overlay

import com.briletia.driver.map.bean.T3LatLng
import com.tencent.navix.api.map.MapApi
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Polyline
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions

/**
 * Wraps one Tencent Polyline behind MapPolyline; properties read and write straight through to it.
 */
class TencentPolyline(private val polyline: Polyline) : MapPolyline {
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

    override fun setPoints(points: MutableList<T3LatLng>) {
        // The points replace the path as given; unlike the factory, this appends no closing point,
        // even for a line created closed.
        polyline.points = points.map { LatLng(it.latitude, it.longitude) }
    }

    override fun setVisible(visible: Boolean) {
        polyline.isVisible = visible
    }

    fun getPolyline(): Polyline {
        return polyline
    }

    companion object Factory {
        fun create(tMap: TencentMap, options: MapPolyline.PolylineOptions2): TencentPolyline =
            TencentPolyline(tMap.addPolyline(toPolylineOptions(options)))

        fun create(map: MapApi, options: MapPolyline.PolylineOptions2): TencentPolyline =
            TencentPolyline(map.addPolyline(toPolylineOptions(options)))

        /**
         * A closed line repeats its first point at the end; any dotted-line setting draws dots.
         */
        private fun toPolylineOptions(options: MapPolyline.PolylineOptions2): PolylineOptions {
            val po = PolylineOptions()
            options.points.forEach { po.add(LatLng(it.latitude, it.longitude)) }
            // Example: points A, B, C with closed set give A, B, C, A. An empty list stays empty
            // and never reaches the first index.
            if (options.closed && options.points.isNotEmpty()) {
                po.add(LatLng(options.points[0].latitude, options.points[0].longitude))
            }
            po.width(options.width).color(options.color).zIndex(options.zIndex).visible(options.visible)
            // A custom bitmap, when present, is set as the line's arrow texture; without one, no
            // texture is set here.
            options.customTexture?.let { po.arrowTexture(BitmapDescriptorFactory.fromBitmap(it)) }
            // Only the presence of a dotted-line setting counts, not its value.
            po.dotted(options.dottedLine != null)
            return po
        }
    }
}
