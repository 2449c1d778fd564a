package app.map

import app.map.overlay.MapMarker
import app.map.overlay.TencentMarker
import com.tencent.navix.api.map.MapApi
import com.tencent.tencentmap.mapsdk.maps.model.Marker

/**
 * A marker on the NaviX navigation map: a TencentMarker whose screen offsets follow that map's
 * projection.
 */
class NaviMarker(map: MapApi, marker: Marker) : TencentMarker({ map.projection }, marker) {
    companion object Factory {
        fun create(map: MapApi, options: MapMarker.MarkerOptions2): NaviMarker =
            NaviMarker(map, map.addMarker(toMarkerOptions(options)))
    }
}
