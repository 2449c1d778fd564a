package app.map.overlay

import com.briletia.driver.map.bean.T3LatLng

/**
 * A filled shape on a map, whichever SDK draws it.
 */
interface MapPolygon {
    /**
     * How a shape is added: its outline points, stroke width and colour, fill colour, z-index and
     * visibility.
     */
    class PolygonOptions2(var points: List<T3LatLng>) {
        var strokeWidth = 1f
        var strokeColor = 0xFF000000.toInt()
        var fillColor = 0
        var zIndex = 0f
        var visible = true

        fun strokeWidth(width: Float) = apply { strokeWidth = width }

        fun strokeColor(color: Int) = apply { strokeColor = color }

        fun fillColor(color: Int) = apply { fillColor = color }

        fun zIndex(zIndex: Float) = apply { this.zIndex = zIndex }
    }

    /** Whatever the caller keeps with the shape. */
    var element: Any?
    val isVisible: Boolean
    var fillColor: Int
    var strokeColor: Int
    var strokeWidth: Float
    val id: String

    fun contains(latLng: T3LatLng): Boolean
    fun setPoints(points: MutableList<T3LatLng>)
    fun setVisible(visible: Boolean)
}
