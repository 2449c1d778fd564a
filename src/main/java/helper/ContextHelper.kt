package helper

import android.content.Context

/**
 * Keeps the application context for helpers that run without one; set again whenever the
 * remote configuration changes.
 */
object ContextHelper {
    @Volatile
    var context: Context? = null
        private set

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
