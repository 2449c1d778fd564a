package common

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens a link in the app's common web page.
 */
object WebNavigator {

    fun openUrl(url: String?) {
        ARouter.getInstance().build("/web/common")
            .withString("common_key_url", url)
            .navigation()
    }
}
