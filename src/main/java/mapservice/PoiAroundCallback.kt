/*
 * Reduces a POI around search response to one onResult call: a 200 code with non-null data passes
 * its t3PoiResult, and any other code, null data or network error passes null.
 */
package mapservice

import com.briletia.car.driver.mapbiz.bean.GISPoiSearchResult
import com.briletia.lib.network.NetCallback
import poi.PoiPageResult

class PoiAroundCallback(
    private val onResult: (PoiPageResult?) -> Unit
) : NetCallback<GISPoiSearchResult>() {
    override fun onSuccess(requestId: String, code: Int, data: GISPoiSearchResult?, message: String) {
        if (code == 200 && data != null) {
            onResult(data.t3PoiResult)
        } else {
            onError(requestId, code, message)
        }
    }

    override fun onError(requestId: String, code: Int, message: String?) {
        onResult(null)
    }
}
