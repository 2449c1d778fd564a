/*
 * Abstraction over a navigation SDK. It provides an integer type, init, a device id lookup and
 * factories for navigation parts, any of which may be null.
 */
package map.navi

import android.content.Context

interface NaviSdk {

    val type: Int

    fun init(applicationContext: Context, isDebug: Boolean)

    fun createNaviComponentFactory(): map.navi.NaviComponentFactory?

    fun createMapViewCreator(): map.navi.MapViewCreator?

    fun createMapEngineFactory(): map.navi.MapEngineFactory?

    fun getDeviceId2(context: Context): String

    fun createNaviViewCreator(): map.navi.NaviViewCreator?

    fun createSyncManagerCreator(): map.navi.SyncManagerCreator?
}
