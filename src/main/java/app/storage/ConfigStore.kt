package app.storage

/**
 * The driver-app strategy configuration (JSON) last delivered by the config centre, kept in the
 * app's preferences so that the next start applies it before the network is up.
 */
object ConfigStore {
    const val KEY_CONFIG_JSON = "key_driver_app_config_json"

    @JvmStatic
    fun getConfigJson(): String? = SharedPrefsHelper.getInstance().getString(KEY_CONFIG_JSON, null)

    /** The configuration saved by an earlier start (null before the first delivery). */
    @JvmStatic
    fun savedConfig(): String? = getConfigJson()
}
