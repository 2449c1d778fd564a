package cruise

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.map.overlay.InfoWindowAdapter
import app.map.overlay.MapMarker
import com.briletia.driver.map.utils.ArrowLinearLayout2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The car marker's queue panel: a bubble over the car that shows a fence callout, or the driver's
 * rank in the queue with a link to the queue rule, and, while an order waits, its end time (a tap
 * opens the order).
 */
class QueuePanel(private val context: Context, private val marker: MapMarker?) : InfoWindowAdapter {

    /** What the panel shows: the queue rank (rank true, with the rule link) or a fence callout. */
    class PanelContent(val rank: Boolean, val content: String?)

    override var selectedMarker: MapMarker? = marker

    private var onRuleClick: (() -> Unit)? = null
    private var onOrderClick: (() -> Unit)? = null
    private var endTime = 0L
    private var builder: PanelContent? = null
    private var panel: View? = null

    fun setOnRuleClick(action: () -> Unit) {
        onRuleClick = action
    }

    fun setOnOrderClick(action: () -> Unit) {
        onOrderClick = action
    }

    fun setEndTime(endTime: Long) {
        this.endTime = endTime
    }

    fun setContent(builder: PanelContent) {
        this.builder = builder
    }

    /** The panel is built and the car marker shows its info window. */
    fun isShowing(): Boolean = panel != null && marker?.isInfoWindowShown == true

    fun isVisible(): Boolean = panel?.visibility == View.VISIBLE

    /** Hides the panel and the car marker's info window, and forgets the order's end time. */
    fun dismiss() {
        endTime = 0L
        panel?.visibility = View.GONE
        if (marker?.isInfoWindowShown == true) {
            marker.hideInfoWindow()
        }
    }

    override fun getInfoWindow(marker: MapMarker): View? {
        val bubble = ArrowLinearLayout2(context)
        bubble.orientation = LinearLayout.VERTICAL
        bubble.gravity = Gravity.CENTER
        bubble.setArrow(2, 0.5f)
        bubble.setBgColor(Color.parseColor("#1E2642"))
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        bubble.setPadding(padding, padding, padding, padding)
        builder?.content?.let { bubble.addView(text(it, Color.WHITE)) }
        if (builder?.rank == true) {
            bubble.addView(text("排队规则", Color.parseColor("#3289FA")).apply {
                setOnClickListener { onRuleClick?.invoke() }
            })
        }
        if (endTime > System.currentTimeMillis()) {
            val end = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(endTime))
            bubble.addView(text("订单 $end 前有效", Color.WHITE))
            bubble.setOnClickListener { onOrderClick?.invoke() }
        }
        panel = bubble
        return bubble
    }

    override fun getInfoContents(marker: MapMarker): View? = null

    /** The map hands on a tap on the whole window (its views are drawn, not laid out): the order, else the rule. */
    override fun onInfoWindowClicked(marker: MapMarker) {
        if (endTime > System.currentTimeMillis()) onOrderClick?.invoke()
        else if (builder?.rank == true) onRuleClick?.invoke()
    }

    private fun text(value: String, color: Int) = TextView(context).apply {
        text = value
        setTextColor(color)
        gravity = Gravity.CENTER
    }
}
