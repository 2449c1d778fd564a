package common

import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import deeplink.UriRouter

/**
 * Opens a notice's link: a web address in the app's web page, anything else as an in-app route.
 */
object NoticeLinkHandler {

    fun open(link: String?) {
        if (link.isNullOrEmpty()) return
        if (link.startsWith("http://") || link.startsWith("https://")) {
            ARouter.getInstance().build("/web/common")
                .withString("common_key_url", link)
                .navigation()
        } else {
            UriRouter.open(Uri.parse(link))
        }
    }
}
