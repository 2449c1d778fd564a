/*
 * Keeps mutable, process-wide settings in memory as singleton fields with fixed defaults.
 */
package settings

object SettingsHolder {
    var primaryText: String? = null
    var secondaryText: String? = null
    var tertiaryText: String? = null
    var isEnabled: Boolean = true
    var primaryCount: Int = 55
    var secondaryCount: Int = 55
    var threshold: Int = 5
}
