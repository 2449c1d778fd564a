/*
 * Adapts a NetCallback for keyword search results to the DownloadListener that NetProvider's
 * client expects. Start, success, error and completion events are passed on unchanged, so the
 * wrapped callback alone decides what counts as success.
 */
package mapservice

import com.melberen.network.common.DownloadListener
import com.briletia.car.driver.mapbiz.bean.GISPoiSearchResult
import com.briletia.lib.network.NetCallback

class PoiKeywordCallbackDelegate(
    private val callback: NetCallback<GISPoiSearchResult>
) : DownloadListener<GISPoiSearchResult> {

    override fun onSuccess(
        requestId: String,
        code: Int,
        data: GISPoiSearchResult?,
        message: String
    ) {
        callback.onSuccess(requestId, code, data, message)
    }

    override fun onComplete(requestId: String) = callback.onComplete(requestId)

    override fun onError(requestId: String, code: Int, message: String) =
        callback.onError(requestId, code, message)

    override fun onStart(requestId: String) = callback.onStart(requestId)
}
