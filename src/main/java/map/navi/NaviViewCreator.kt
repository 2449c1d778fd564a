/*
 * Contract for navigation views, in regular and SCTX variants. Views are built standalone from a
 * context or by replacing a map stub and a navi stub, and a route controller is also provided.
 */
package map.navi

import android.content.Context
import android.view.ViewStub
import com.briletia.driver.map.navi.NaviRouteController
import com.briletia.driver.map.navi.T3AbsNaviView

interface NaviViewCreator {

    fun createNaviView(context: Context): T3AbsNaviView

    fun createNaviEngine(context: Context): NaviRouteController

    fun inflateNaviView(mapStub: ViewStub,naviViewStub: ViewStub): T3AbsNaviView

    fun inflateSctxNaviView(mapStub: ViewStub,naviViewStub: ViewStub): T3AbsNaviView

    fun createSctxNaviView(context: Context): T3AbsNaviView

}
