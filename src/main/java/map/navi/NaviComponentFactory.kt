/*
 * Contract for creating a Navigator and a NaviEngine from an Android context.
 */
package map.navi

import android.content.Context
import map.engine.Navigator
import map.engine.NaviEngine

interface NaviComponentFactory {

    fun createNavigator(context: Context): Navigator

    fun createNaviEngine(context: Context): NaviEngine
}
