package map.navi

import android.content.Context
import map.engine.MapEngine

/**
 * The AMap backend's map engine.
 */
class MapEngineFactoryImpl : MapEngineFactory {
    override fun createEngine(context: Context): MapEngine = object : MapEngine {}
}
