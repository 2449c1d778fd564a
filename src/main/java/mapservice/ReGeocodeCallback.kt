/*
 * Reduces a reverse geocode response to one onResult call: a 200 code with non-null data passes
 * its t3Address, and any other code, null data or network error passes null.
 */
package mapservice

import com.briletia.car.driver.mapbiz.bean.GisReGeoResult
import com.briletia.driver.map.bean.T3Address
import com.briletia.lib.network.NetCallback

class ReGeocodeCallback(
    private val onResult: (T3Address?) -> Unit
) : NetCallback<GisReGeoResult>() {
    override fun onSuccess(requestId: String, code: Int, data: GisReGeoResult?, message: String) {
        if (code == 200 && data != null) {
            onResult(data.t3Address)
        } else {
            onError(requestId, code, message)
        }
    }

    override fun onError(requestId: String, code: Int, message: String?) {
        onResult(null)
    }
}
