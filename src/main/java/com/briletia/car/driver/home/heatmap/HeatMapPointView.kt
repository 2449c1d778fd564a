/*
 * A floating card for one chosen heat-map point that shows its address, its distance and two
 * demand/supply counts, and offers close and navigate buttons. bindPoint stores the point and the
 * address text, then showCards caches the type and item list and fills or hides the cards. The
 * navigate click passes the cached point, type and list to naviAction. The close click only
 * forwards to closeAction.
 */
package com.briletia.car.driver.home.heatmap

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.briletia.car.driver.home.R
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapData
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapType
import com.briletia.driver.map.bean.T3Address
import com.briletia.driver.map.bean.T3LatLng
import driver.home.binding.ViewHeatMapPointBinding
import geo.CoordinateUtils
import toast.ToastUtils

class HeatMapPointView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Set by the owner; a close click with no action set does nothing.
     */
    var closeAction: (() -> Unit)? = null
    /**
     * Called with the last bound point, type and item list; if it is unset, a click shows a toast
     * instead.
     */
    var naviAction: ((T3LatLng, SupplyDemandMapType?, List<SupplyDemandMapData>?) -> Unit)? =
        null
    /**
     * Written only by bindPoint; while it is null, a navigate click shows the toast.
     */
    private var latLng: T3LatLng? = null


    init {
        setBackgroundResource(R.drawable.shape_radius_12dp)

    }

    /**
     * Inflated after the init block runs, so the background is set first; the click listeners are
     * attached once here.
     */
    private var binding = ViewHeatMapPointBinding.inflate(LayoutInflater.from(context), this).apply {
        navigateButton.setOnClickListener { onNaviClick(it) }
        closeButton.setOnClickListener { onCloseClick(it) }
    }

    private fun onNaviClick(it: View) {
        // Both values are copied to locals so the null checks smart-cast before invoke.
        val ltn = latLng
        val action = naviAction
        if (ltn != null && action != null) {
            action.invoke(ltn, mapType, itemList)
        } else {
            ToastUtils.show("网络异常")
        }
    }

    private fun onCloseClick(v: View) {
        closeAction?.invoke()
    }

    /**
     * Adds type.getCardRightCount for each item; a null type makes every term 0, so the result is
     * 0.
     */
    fun countCardRight(type: SupplyDemandMapType?, list: List<SupplyDemandMapData>): Int {
        return list.sumOf { type?.getCardRightCount(it) ?: 0 }
    }

    /**
     * Null demands count as 0, so demands of 3, null and 2 sum to 5.
     */
    fun sumDemand(list: List<SupplyDemandMapData>) = list.sumOf { (it?.demand ?: 0) }

    fun bindPoint(
        distance: Float,
        t3LatLng: T3LatLng?,
        addressInfo: T3Address? = null,
        type: SupplyDemandMapType?,
        itemList: List<SupplyDemandMapData>? = null,
    ) {
        this.latLng = t3LatLng
        // Without an address, the address and distance texts keep their previous values.
        if (addressInfo != null) {
            binding.addressText.text = addressInfo.address
            binding.distanceText.text = CoordinateUtils.formatDistance(distance.toDouble())
        }
        showCards(type, itemList)
    }

    fun showCards(type: SupplyDemandMapType?, itemList: List<SupplyDemandMapData>? = null) {
        mapType = type
        this.itemList = itemList
        // Both cards show only when total demand is above 0; a null list or a zero sum hides them
        // both.
        itemList?.takeIf { sumDemand(it) > 0 }?.let {
            binding.leftCardView.visibility = VISIBLE
            binding.rightCardView.visibility = VISIBLE

            binding.leftTitleText.text = type?.cardLeftTitle
            binding.rightTitleText.text = type?.cardRightTitle
            binding.leftCountText.text = sumDemand(it).toString()
            binding.leftUnitText.text = "次"
            binding.rightCountText.text = countCardRight(type, it).toString()
            binding.rightUnitText.text = "辆"
        } ?: run {
            binding.leftCardView.visibility = GONE
            binding.rightCardView.visibility = GONE
        }
    }

    /**
     * Cached by showCards so that a later navigate click sends the data that is on screen.
     */
    private var mapType :  SupplyDemandMapType? = null
    private var itemList : List<SupplyDemandMapData>? = null

}
