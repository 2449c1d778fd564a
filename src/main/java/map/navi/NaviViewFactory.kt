/*
 * Builds AMap-based navigation views. The standalone creators nest the AMap view inside the GD
 * wrapper as its first, full-size child. The inflate methods instead replace two ViewStubs: the
 * AMap or SCTX view goes where the map stub was, and the GD wrapper goes where the navi stub was,
 * each taking that stub's index, layout params and id. In every case the wrapper is bound to its
 * inner view last and is what the caller receives.
 */
package map.navi

import android.content.Context
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.RelativeLayout
import com.amap.api.navi.AMapNaviView
import com.amap.sctx.SCTXNaviView
import com.briletia.driver.map.navi.GDNaviEngine
import com.briletia.driver.map.navi.GDNaviView
import com.briletia.driver.map.navi.GDSCTXNaviView
import com.briletia.driver.map.navi.NaviRouteController
import com.briletia.driver.map.navi.T3AbsNaviView

class NaviViewFactory : map.navi.NaviViewCreator {
    override fun createNaviView(context: Context): T3AbsNaviView {
        val naviView = GDNaviView(context)
        val aMapNaviView = AMapNaviView(context)
        val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        // Index 0 puts the AMap view first in the wrapper, behind any other children.
        naviView.addView(aMapNaviView, 0, lp)
        naviView.bindAMapNaviView(aMapNaviView)
        return naviView
    }

    override fun createNaviEngine(context: Context): NaviRouteController {
        // The engine gets the application context, not the caller's context.
        return GDNaviEngine(context.applicationContext)
    }

    override fun inflateNaviView(mapStub: ViewStub, naviViewStub: ViewStub): T3AbsNaviView {
        val context = mapStub.context

        // Both stubs must still be attached, so these casts fail once a stub has been replaced.
        val mapParentView = mapStub.parent as ViewGroup
        val naviParentView = naviViewStub.parent as ViewGroup

        val mapViewId = mapStub.id
        val naviViewId = naviViewStub.id

        // 1. 地图
        val aMapNaviView = AMapNaviView(context)
        aMapNaviView.setId(mapViewId)
        val oldMapIndex = mapParentView.indexOfChild(mapStub)
        mapParentView.removeViewInLayout(mapStub)
        // apply returns the non-null params, so the elvis branch runs only when the stub has no
        // layout params.
        mapStub.layoutParams?.apply {
            mapParentView.addView(aMapNaviView, oldMapIndex, this)
        } ?: mapParentView.addView(aMapNaviView, oldMapIndex)

        // 2. 导航
        val gdNaviView = GDNaviView(context)
        gdNaviView.setId(naviViewId)
        // This is read after step 1, so when both stubs share a parent the index already reflects
        // the map swap. For example, children [mapStub, naviStub] become [map, naviStub], which
        // gives 1.
        val oldNaviIndex = naviParentView.indexOfChild(naviViewStub)
        naviParentView.removeViewInLayout(naviViewStub)
        naviViewStub.layoutParams?.apply {
            naviParentView.addView(gdNaviView, oldNaviIndex, this)
        } ?: naviParentView.addView(gdNaviView, oldNaviIndex)

        // Binding happens only after both views are in the hierarchy.
        gdNaviView.bindAMapNaviView(aMapNaviView)
        return gdNaviView
    }

    /**
     * Follows the same steps as inflateNaviView, using the SCTX map view and the GDSCTXNaviView
     * wrapper.
     */
    override fun inflateSctxNaviView(mapStub: ViewStub, naviViewStub: ViewStub): T3AbsNaviView {
        val context = mapStub.context

        val mapParentView = mapStub.parent as ViewGroup
        val naviParentView = naviViewStub.parent as ViewGroup

        val mapViewId = mapStub.id
        val naviViewId = naviViewStub.id

        // 1. 地图
        val sctxNaviView = SCTXNaviView(context)
        sctxNaviView.setId(mapViewId)
        val oldMapIndex = mapParentView.indexOfChild(mapStub)
        mapParentView.removeViewInLayout(mapStub)
        mapStub.layoutParams?.apply {
            mapParentView.addView(sctxNaviView, oldMapIndex, this)
        } ?: mapParentView.addView(sctxNaviView, oldMapIndex)

        // 2. 导航
        val gdSCTXNaviView = GDSCTXNaviView(context)
        gdSCTXNaviView.setId(naviViewId)
        val oldNaviIndex = naviParentView.indexOfChild(naviViewStub)
        naviParentView.removeViewInLayout(naviViewStub)
        naviViewStub.layoutParams?.apply {
            naviParentView.addView(gdSCTXNaviView, oldNaviIndex, this)
        } ?: naviParentView.addView(gdSCTXNaviView, oldNaviIndex)

        gdSCTXNaviView.bindSctxNaviView(sctxNaviView)
        return gdSCTXNaviView
    }

    /**
     * SCTX counterpart of createNaviView.
     */
    override fun createSctxNaviView(context: Context): T3AbsNaviView {
        val naviView = GDSCTXNaviView(context)
        val sctxNaviView = SCTXNaviView(context)
        val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        naviView.addView(sctxNaviView, 0, lp)
        naviView.bindSctxNaviView(sctxNaviView)
        return naviView
    }
}
