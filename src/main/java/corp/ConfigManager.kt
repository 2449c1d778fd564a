package corp

import android.content.Context
import com.melberen.common.getAppContext

/**
 * The enterprise bindings a web page hands over: each corp id's binding page URL, kept in the
 * app's preferences.
 */
object ConfigManager {
    private const val PREFS = "corp_config"

    fun putCorpUrl(corpId: String, url: String) {
        prefs().edit().putString(corpId, url).apply()
    }

    private fun prefs() = getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
