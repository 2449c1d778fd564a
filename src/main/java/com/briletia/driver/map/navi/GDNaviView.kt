package com.briletia.driver.map.navi

import android.content.Context
import com.amap.api.navi.AMapNaviView

/**
 * The AMap navigation view (type 2) over an AMapNaviView.
 */
open class GDNaviView(context: Context) : T3AbsNaviView(context) {
    fun bindAMapNaviView(view: AMapNaviView) {
        bindMapView(view)
    }
}
