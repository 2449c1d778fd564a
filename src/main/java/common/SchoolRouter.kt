package common

import app.url.UrlConfig
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens the driver school in the common web page: one course by its link, or the school's list.
 */
object SchoolRouter {

    fun openCourse(url: String?) {
        ARouter.getInstance().build("/web/common")
            .withString("common_key_url", url)
            .navigation()
    }

    fun openSchoolList() {
        openCourse(UrlConfig.getSchoolUrl())
    }
}
