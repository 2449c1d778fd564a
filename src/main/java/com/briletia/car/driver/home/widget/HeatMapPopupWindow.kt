/*
 * Shows a small arrow-framed popup menu beside a map control with two entries, a heat-map toggle
 * and customer service. The constructor inflates the layout once, labels the toggle from
 * heatMapEnabled and routes both entries to onClick. showAtAnchor measures the content and opens
 * it on the side of the anchor that faces the screen centre, or dismisses it if it is already
 * showing, so repeated calls toggle it. A click reports index 1 or 2 to the listener set through
 * setClickListener and then closes the popup.
 */
package com.briletia.car.driver.home.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.storage.DensityUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melberen.common.utils.isFastDoubleClick
import com.briletia.car.driver.home.R
import com.briletia.driver.map.utils.ArrowLinearLayout

/**
 * 包名: com.briletia.car.driver.home.widget
 * 说明:地图热力菜单弹框，包含：开/关热力、客服
 */
class HeatMapPopupWindow(val context: Context, heatMapEnabled: Boolean) : PopupWindow(),
    View.OnClickListener {

    private var arrowLayout: ArrowLinearLayout? = null
    private var heatSwitchView: TextView? = null
    private var customServiceView: TextView? = null
    private var clickListener: HeatMenuClickListener? = null

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = false
        // With clipping off, the window may extend past the screen edges instead of being pushed
        // back inside them.
        isClippingEnabled = false
        // A transparent background, so only the shape painted by the arrow layout is visible.
        setBackgroundDrawable(ColorDrawable(0))
        arrowLayout = View.inflate(context, R.layout.popup_heat_menu, null) as ArrowLinearLayout
        contentView = arrowLayout
        arrowLayout!!.setBGColor(context.resources.getColor(R.color.white))

        heatSwitchView = arrowLayout?.findViewById(R.id.tv_heatmap_switch)
        customServiceView = arrowLayout?.findViewById(R.id.tv_item_custom_service)
        // The label is fixed at construction, so a change in heat-map state needs a new popup to
        // show the other label.
        heatSwitchView?.text = if (heatMapEnabled) "关闭热力" else "打开热力"

        heatSwitchView?.setOnClickListener(this)

        customServiceView?.setOnClickListener(this)
    }

    fun getClickListener(): HeatMenuClickListener? = clickListener

    fun setClickListener(clickListener: HeatMenuClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * @param anchorPos  0~1.0，箭头在 anchorView 高度百分比位置
     */
    fun showAtAnchor(anchorView: View, anchorPos: Float) {
        // A call while the popup is open closes it instead of repositioning it.
        if (!isShowing) {
            val location = IntArray(2)
            anchorView.getLocationOnScreen(location)

            // For example, on a 1080 px wide screen an anchor at x = 900 is past 540, so the popup
            // opens to the anchor's left.
            val isRight = location[0] > DensityUtils.getScreenWidth(context) / 2

            // Direction code 4 is used when the anchor is right of centre and 3 otherwise, with
            // anchorPos giving the arrow's vertical position.
            arrowLayout!!.setArrowDirection(if (isRight) 4 else 3, anchorPos)

            // 测量内容尺寸，用于计算显示位置
            arrowLayout!!.measure(0, 0)
            // Both measure specs are 0, which is UNSPECIFIED, so the content reports its natural
            // size before the window exists; the offsets below need that size.
            val width = arrowLayout!!.measuredWidth
            val height = arrowLayout!!.measuredHeight
            if (isRight) {
                // The popup's right edge meets the anchor's left edge; vertically, an anchor 100
                // px tall, a popup 300 px tall and anchorPos 0.5 give an offset of (100 - 300) *
                // 0.5 = -100, centring the popup on the anchor.
                showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] - width,
                    (location[1] + (anchorView.measuredHeight - height) * anchorPos).toInt())
            } else {
                showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] + anchorView.measuredWidth,
                    (location[1] + (anchorView.measuredHeight - height) * anchorPos).toInt())
            }
        } else {
            dismiss()
        }
    }

    interface HeatMenuClickListener {
        fun onMenuItemClick(index: Int)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // A rapid repeat click is still tracked but fires no callback and leaves the popup open.
        if (v.isFastDoubleClick) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        if (v == heatSwitchView) {
            clickListener?.onMenuItemClick(1)
        } else if (v == customServiceView) {
            clickListener?.onMenuItemClick(2)
        }
        // The popup closes after every accepted click, even when no listener is set.
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
