package mapapi

import android.content.Context
import com.briletia.driver.map.bean.T3Address

/**
 * 逆地理编码: the address at a point; onResult gets null on failure.
 */
interface ReverseGeocoder {
    fun reverseGeocode(
        context: Context,
        latitude: Double,
        longitude: Double,
        radius: Int,
        onResult: (T3Address?) -> Unit
    )
}
