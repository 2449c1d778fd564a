package app.webevent

import app.permission.PermissionResultListener

/**
 * Location permission for the page's "select address from map" call: once granted, the map
 * selector opens for the helper's current web response.
 */
class LocationPermissionListener(private val helper: WebEventHelper) : PermissionResultListener {
    override fun onSuccess() {
        WebEventHelper.openMapSelectorFrom(helper)
    }
}
