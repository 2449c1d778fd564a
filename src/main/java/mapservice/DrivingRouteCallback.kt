/*
 * Reduces a driving route response to one onResult call that carries the route path, or null for
 * any failure.
 */
package mapservice

import com.briletia.car.driver.mapbiz.bean.GISDrivingRouteEntity
import com.briletia.lib.network.NetCallback
import route.RoutePath

class DrivingRouteCallback(
    private val onResult: (RoutePath?) -> Unit
) : NetCallback<GISDrivingRouteEntity>() {
    override fun onSuccess(requestId: String, code: Int, data: GISDrivingRouteEntity?, message: String) {
        if (code == 200 && data != null) {
            // A 200 response whose routes list is null or empty is still treated as an error, so
            // onResult gets null.
            if (data.routes.isNullOrEmpty()) {
                onError(requestId, code, message)
            } else {
                onResult(data.t3RoutePath)
            }
        } else {
            onError(requestId, code, message)
        }
    }

    override fun onError(requestId: String, code: Int, message: String?) {
        onResult(null)
    }
}
