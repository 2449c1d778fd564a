/*
 * Lazily inflates a heat-map point overlay from a ViewStub and animates its showing and hiding
 * inside the parent. The first show inflates the stub, wires the point view's callbacks and builds
 * the transition set, so later calls reuse that one view. updatePoint forwards data to the point
 * view, and close and hide events reach the NaviListener.
 */
package com.briletia.car.driver.home.heatmap

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapData
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapType
import com.briletia.driver.map.bean.T3Address
import com.briletia.driver.map.bean.T3LatLng

class SupplyDemandNaviViewHolder(
    private val mParentView: ViewGroup,
    private val mOverlayViewStub: ViewStub,
    private val listener: NaviListener?,
) {


    /**
     * Copied into the point view only during inflateOverlay, so it must be set before the first
     * show; later assignments don't reach the view.
     */
    var naviAction: ((T3LatLng, SupplyDemandMapType?, List<SupplyDemandMapData>?) -> Unit)? =
        null

    /**
     * Stays null until the first show.
     */
    private var overlayView: ViewGroup? = null
    private var pointView: HeatMapPointView? = null

    private var transitionSet: TransitionSet? = null

    fun show() {
        // A ViewStub can inflate only once, so this guard keeps repeated shows on the same view.
        if (overlayView == null) {
            inflateOverlay()
        }
        TransitionManager.beginDelayedTransition(mParentView, transitionSet)
        overlayView?.visibility = View.VISIBLE
    }

    fun hide() {
        // Before any show this changes no view, but onHide still fires.
        overlayView?.let {
            TransitionManager.beginDelayedTransition(mParentView, transitionSet)
            it.visibility = View.GONE
        }
        listener?.onHide()
    }

    fun initTransitions() {
        // Fade.OUT together with ChangeBounds runs both animations at once when visibility
        // changes.
        val fade = Fade(Fade.OUT)
        val transitionSet = TransitionSet().apply {
            setOrdering(TransitionSet.ORDERING_TOGETHER)
            addTransition(fade)
            addTransition(ChangeBounds())
        }
        this.transitionSet = transitionSet
    }

    fun inflateOverlay() {
        overlayView = mOverlayViewStub.inflate() as ViewGroup
        pointView = overlayView?.findViewById(R.id.view_heatmap_point)
        // Close only notifies the listener; hiding is left to the listener.
        pointView?.closeAction = {
            listener?.onClose()
        }
        pointView?.naviAction = naviAction
        initTransitions()
    }

    fun isShowing(): Boolean {
        // False before inflation, because the null visibility never equals VISIBLE.
        return overlayView?.visibility == View.VISIBLE
    }

    fun updatePoint(
        distance: Float,
        target: T3LatLng?,
        address: T3Address?,
        type: SupplyDemandMapType?,
        data: List<SupplyDemandMapData>?,
    ) {
        // Does nothing until show has inflated the overlay.
        pointView?.bindPoint(distance, target, address, type, data)
    }


    interface NaviListener {
        fun onClose()
        fun onHide()
    }
}
