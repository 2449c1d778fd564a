/*
 * Shows a network-down banner inside the given LinearLayout in response to NetworkEvent posts on
 * the default EventBus. Events arrive only between register and unregister, and both check
 * isRegistered first, so repeated calls are harmless. A disconnect event creates and appends the
 * tip view once and then reuses it; a restore event updates it, removes it from the layout and
 * drops the reference, so the next disconnect builds a fresh view.
 */
package com.briletia.car.driver.home.widget

import android.widget.LinearLayout
import com.briletia.lib.event.NetworkEvent
import com.briletia.lib.view.NetworkTipView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class NetworkTipHolder(private val rootView: LinearLayout) {

    private var networkTipView: NetworkTipView? = null

    fun unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Delivered on the main thread because the handler adds and removes child views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkEvent(event: NetworkEvent) {
        when (event.type) {
            // 网络断开
            2 -> {
                if (networkTipView == null) {
                    networkTipView = NetworkTipView(rootView.context).apply {
                        this@NetworkTipHolder.rootView.addView(this)
                    }
                }
                networkTipView?.setNetworkState(false)
            }

            // 网络恢复
            1 -> {
                networkTipView?.run {
                    setNetworkState(true)
                    this@NetworkTipHolder.rootView.removeView(this)
                    networkTipView = null
                }
            }
        }
    }

    companion object {
        const val TAG = "HomeTipsViewHolder"
    }
}
