package map.navi

import android.content.Context
import com.briletia.driver.map.navi.GDNaviEngine
import map.engine.NaviEngine
import map.engine.Navigator

/**
 * The AMap backend's navigator and navigation engine: both are its GDNaviEngine.
 */
class NaviComponentFactoryImpl : NaviComponentFactory {
    override fun createNavigator(context: Context): Navigator = GDNaviEngine(context.applicationContext)

    override fun createNaviEngine(context: Context): NaviEngine = GDNaviEngine(context.applicationContext)
}
