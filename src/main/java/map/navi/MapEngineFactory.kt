/*
 * Contract for creating a MapEngine from an Android context.
 */
package map.navi

import android.content.Context
import map.engine.MapEngine

interface MapEngineFactory {

    fun createEngine(context: Context): MapEngine

}
