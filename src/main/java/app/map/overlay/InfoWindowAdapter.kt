/*
 * Supplies custom info-window views per marker; click handling defaults to doing nothing.
 */
package app.map.overlay

import android.view.View

interface InfoWindowAdapter {
    var selectedMarker: MapMarker?

    fun getInfoWindow(marker: MapMarker): View?
    fun getInfoContents(marker: MapMarker): View?
    fun onInfoWindowClicked(marker: MapMarker) {}
}
