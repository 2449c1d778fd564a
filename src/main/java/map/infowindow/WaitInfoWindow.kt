/*
 * Builds the custom info-window view for a map marker from the wait layout and shows the marker's
 * title in its count text view. getInfoContents returns null, and getInfoWindow hands every
 * request to createInfoView, which inflates a fresh view each time and stores that view's text
 * view. So setCountText only updates the most recently created window. selectedMarker reads and
 * writes applyMarker and nothing else.
 */
package map.infowindow

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.map.overlay.InfoWindowAdapter
import app.map.overlay.MapMarker
import com.briletia.car.driver.gallenex.R

class WaitInfoWindow(private val mContext: Context, private var applyMarker: MapMarker?) :
    InfoWindowAdapter {

    /**
     * Text view of the last inflated window; stays null until createInfoView runs, so setCountText
     * does nothing before the first window is built.
     */
    private var countTextView: AppCompatTextView? = null

    override fun getInfoContents(marker: MapMarker): View? {
        return null
    }

    override fun getInfoWindow(marker: MapMarker): View? =
        createInfoView(marker)

    @SuppressLint("InflateParams")
    fun createInfoView(marker: MapMarker?): View {
        // Inflates with a null parent, which the InflateParams suppression covers; the view gets
        // no layout params from a root.
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.view_info_window_wait, null)
        countTextView = view.findViewById(R.id.tv_count_time)
        // With a null marker the view is still returned, but the text keeps whatever the layout
        // defines.
        if (null != marker) {
            //设置数据
            countTextView?.text = marker.title
        }
        return view
    }

    override fun onInfoWindowClicked(marker: MapMarker) {
        //点击
    }

    override var selectedMarker: MapMarker?
        set(marker) {
            this.applyMarker = marker
        }
        get() =
            applyMarker

    fun setCountText(text: String?) {
        countTextView?.text = text
    }
}
