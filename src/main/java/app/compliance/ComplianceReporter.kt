/*
 * Sends the given URL to the tripartiteComplianceVerify API call once runDelayed has waited 1500;
 * init does nothing.
 */
package app.compliance

import com.melberen.common.utils.runDelayed
import network.ApiClient

/**
 * 合规上报
 */
class ComplianceReporter {
    fun init() {
    }

    fun scheduleVerify(url: String) {
        runDelayed({
            ApiClient.api("tripartiteComplianceVerify", mapOf("url" to url), null)
        },1500)
    }
}
