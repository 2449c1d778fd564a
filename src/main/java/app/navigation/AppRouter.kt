package app.navigation

import android.net.Uri
import deeplink.UriRouter

/**
 * Opens an app page that the web side names (e.g. "gotoChargeHome"): the Flutter page of that
 * name, through the app's link router.
 */
object AppRouter {
    @JvmStatic
    fun navigate(page: String) {
        UriRouter.route(Uri.parse("t3driver://flutter/$page"))
    }
}
