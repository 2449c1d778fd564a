package com.briletia.driver.map.navi

/**
 * What a [NaviView.OnSettingListener] does where its implementer has nothing to add: a route
 * preference, a switch, the settings entry and an option need no answer of their own.
 */
object OnSettingListenerDefaults {
    @JvmStatic
    fun onModeSelected(listener: NaviView.OnSettingListener, mode: Int) {
    }

    @JvmStatic
    fun onSwitchChanged(listener: NaviView.OnSettingListener, checked: Boolean) {
    }

    @JvmStatic
    fun onSettingClick(listener: NaviView.OnSettingListener) {
    }

    @JvmStatic
    fun onOptionSelected(listener: NaviView.OnSettingListener, option: Int) {
    }
}
