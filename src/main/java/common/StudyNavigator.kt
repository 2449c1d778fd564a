package common

import android.net.Uri
import app.url.UrlConfig
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens the driver school (学堂) web page: a catalog of lessons, or one lesson task, named by the
 * page's query parameters.
 */
object StudyNavigator {

    fun openCatalog(parentCataId: String?, statusType: String?) {
        open(mapOf("parentCataId" to parentCataId, "statusType" to statusType))
    }

    fun openTask(taskId: String?, recordId: String?, taskType: String?) {
        open(mapOf("taskId" to taskId, "recordId" to recordId, "taskType" to taskType))
    }

    private fun open(params: Map<String, String?>) {
        val builder = StringBuilder(UrlConfig.getSchoolUrl())
        var first = true
        for ((key, value) in params) {
            if (value.isNullOrEmpty()) continue
            builder.append(if (first) '?' else '&').append(key).append('=').append(Uri.encode(value))
            first = false
        }
        ARouter.getInstance().build("/web/common")
            .withString("common_key_url", builder.toString())
            .navigation()
    }
}
