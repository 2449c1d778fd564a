package com.briletia.driver.map.navi

import android.content.Context
import com.amap.sctx.SCTXNaviView

/**
 * The AMap shared-display navigation view over an SCTXNaviView.
 */
class GDSCTXNaviView(context: Context) : T3AbsNaviView(context) {
    fun bindSctxNaviView(view: SCTXNaviView) {
        bindMapView(view)
    }
}
