package regeo

import mapapi.ReverseGeocoder
import mapservice.MapApiClient

/**
 * Reverse geocoding for the Tencent map service engine, which goes to the app's GIS service.
 */
object ReGeoSearchFactory {
    @JvmStatic
    fun createReGeoSearch(): ReverseGeocoder = MapApiClient
}
