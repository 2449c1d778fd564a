/*
 * Picks the notch-screen helper for the running device: the platform implementation from Android P
 * on, a vendor implementation by manufacturer on Android O, and null otherwise.
 */
package com.briletia.lib.notch

import android.os.Build
import java.util.Locale
import notch.AndroidPNotchScreen
import notch.HuaweiNotchScreen
import notch.OppoNotchScreen
import notch.VivoNotchScreen
import notch.XiaomiNotchScreen

object NotchScreenLookup : () -> NotchScreen? {
    override operator fun invoke(): NotchScreen? {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> AndroidPNotchScreen()
            // The manufacturer is lowercased with the default locale, so only the four listed
            // names match; other vendors get null.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> when (Build.MANUFACTURER.lowercase(Locale.getDefault())) {
                "huawei" -> HuaweiNotchScreen()
                "xiaomi" -> XiaomiNotchScreen()
                "oppo" -> OppoNotchScreen()
                "vivo" -> VivoNotchScreen()
                else -> null
            }
            else -> null
        }
    }
}
