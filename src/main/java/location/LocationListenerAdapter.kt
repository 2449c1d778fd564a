package location

import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener

/**
 * A TencentLocationListener whose callbacks do nothing, so a subclass overrides only the ones it needs.
 */
open class LocationListenerAdapter : TencentLocationListener {
    override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
    }
}
