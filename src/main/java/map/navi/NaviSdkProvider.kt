/*
 * AMap-backed NaviSdk whose factory methods each return a new concrete factory. It narrows the
 * interface's nullable results to non-null.
 */
package map.navi

import android.content.Context
import app.route.RouteResult
import com.amap.api.navi.AMapNavi

class NaviSdkProvider : map.navi.NaviSdk {
    override val type: Int = 2

    /**
     * isDebug is not read here. Init only sets up route and route-guide state through RouteResult.
     */
    override fun init(applicationContext: Context, isDebug: Boolean) {
        RouteResult.initRoute(applicationContext, true, true)
        RouteResult.initRouteGuide(applicationContext, true)
    }

    override fun createNaviComponentFactory(): map.navi.NaviComponentFactory {
        return map.navi.NaviComponentFactoryImpl()
    }

    override fun createMapViewCreator(): map.navi.MapViewCreator {
        return map.navi.MapViewFactory()
    }

    override fun createMapEngineFactory(): map.navi.MapEngineFactory {
        return map.navi.MapEngineFactoryImpl()
    }

    override fun getDeviceId2(context: Context): String {
        // Passes the application context, so an Activity context given by the caller is not handed
        // to AMapNavi.
        return AMapNavi.getDeviceId(context.applicationContext)
    }

    override fun createNaviViewCreator(): map.navi.NaviViewCreator {
        return map.navi.NaviViewFactory()
    }

    override fun createSyncManagerCreator(): map.navi.SyncManagerCreator {
        return map.navi.SyncManagerFactory()
    }
}
