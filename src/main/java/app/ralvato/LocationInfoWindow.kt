/*
 * Builds the map info-window bubble for a marker from its title and a time string held in the
 * adapter.
 */
package app.ralvato

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.map.overlay.InfoWindowAdapter
import app.map.overlay.MapMarker
import com.briletia.driver.map.utils.ArrowLinearLayout2

/**
 * The info window over a dispatch task's target: the marker's title and the time text set for it.
 */
class LocationInfoWindow(private val context: Context, marker: MapMarker?) : InfoWindowAdapter {

    override var selectedMarker: MapMarker? = marker

    private var time: String? = null

    fun setTime(time: String?) {
        this.time = time
    }

    /**
     * A new bubble is built on every call, so a time set later shows only when the window is
     * requested again.
     */
    override fun getInfoWindow(marker: MapMarker): View? {
        val bubble = ArrowLinearLayout2(context)
        bubble.orientation = LinearLayout.VERTICAL
        bubble.gravity = Gravity.CENTER
        bubble.setArrow(2, 0.5f)
        bubble.setBgColor(Color.parseColor("#1E2642"))
        // Padding of 8 dp converted to pixels; at density 2.0 that is 16 px on each side.
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        bubble.setPadding(padding, padding, padding, padding)
        for (value in listOf(marker.title, time)) {
            // Null or empty values add no line, so with neither a title nor a time the bubble is
            // empty.
            if (value.isNullOrEmpty()) continue
            bubble.addView(TextView(context).apply {
                text = value
                setTextColor(Color.WHITE)
            })
        }
        return bubble
    }

    override fun getInfoContents(marker: MapMarker): View? = null
}
