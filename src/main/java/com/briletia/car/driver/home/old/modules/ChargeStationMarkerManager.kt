/*
 * Draws charge stations as map markers and tracks one selected marker. drawStations clears the
 * current markers, drops a selection whose station is missing from the new list, then adds one
 * marker per station on the main looper, each growing in with a scale animation. A station equal
 * to the previous selection gets the selected icon again. While that staggered draw runs, loading
 * makes further drawStations calls return at once, and clearMarkers cancels the draw and lifts the
 * block.
 */
package com.briletia.car.driver.home.old.modules

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.view.animation.Interpolator
import app.map.animation.Animation2
import app.map.animation.ScaleAnimation2
import com.briletia.car.driver.home.R
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.data.entity.charge.ChargeStationEntity
import app.storage.Logger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.map.overlay.MapDelegate
import app.map.overlay.MapMarker
import java.util.concurrent.TimeUnit

/**
 * Manages the rendering and interaction of charge station map markers.
 */
class ChargeStationMarkerManager(
    private val context: Context,
    private val map: MapDelegate?
) : MapMarker.MarkerClickListener {

    // ── Callbacks ────────────────────────────────

    var markerClickFilter: ((MapMarker) -> Boolean)? = null
    /**
     * Invoked only by clearStaleSelection, when a new station list no longer contains the selected
     * station.
     */
    var clearCallback: (() -> Unit)? = null

    // ── State ────────────────────────────────────

    private val markers = mutableListOf<MapMarker>()
    /**
     * Can outlive the marker list: after clearMarkers it may still point at a marker already taken
     * off the map.
     */
    private var selectedMarker: MapMarker? = null
    /**
     * True from subscription until the draw completes, fails or is disposed by clearMarkers; while
     * true, drawStations ignores new lists.
     */
    private var loading: Boolean = false
    var drawDisposable: Disposable? = null
    /**
     * Null when nothing is selected or the marker's element is not a ChargeStationEntity.
     */
    private val selectedStation: ChargeStationEntity?
        get() = selectedMarker?.element as? ChargeStationEntity

    // ── Public API ───────────────────────────────

    fun deselectMarker() {
        selectedMarker?.setIcon(
            BitmapFactory.decodeResource(
                context.resources,
                R.drawable.ic_charge_station_marker
            )
        )
        selectedMarker = null
    }

    fun drawStations(stations: List<ChargeStationEntity>?) {
        if (loading) return
        // Captured before clearMarkers so that a redraw can give the equal station the selected
        // icon again.
        val pinMarkerEntity = selectedStation
        clearMarkers()
        clearStaleSelection(stations)
        // With no map or a null list nothing is drawn and loading stays false. Otherwise
        // intervalRange emits indices 0 to size - 1, the first at once, so 15 stations finish at
        // 2,800 ms.
        if (map != null && stations != null) {
            // Markers are added one by one, 200 ms apart
            drawDisposable = Observable
                .intervalRange(
                    0L,
                    stations.size.toLong(),
                    0L,
                    200L,
                    TimeUnit.MILLISECONDS
                )
                .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
                .subscribe(
                    { index ->
                        if (index != null) {
                            val i = index
                            if (i >= 0L && i < stations.size) {
                                val station = stations[i.toInt()]
                                buildStationMarker(pinMarkerEntity, station)?.let { newMarker ->
                                    newMarker.element = station
                                    newMarker.setClickListener(this)
                                    newMarker.setAnimation(createFadeAnimation())
                                    newMarker.startAnimation()
                                    markers.add(newMarker)
                                }
                            }
                        }
                    },
                    { err ->
                        logDrawError(err)
                        // Failure and completion both release the loading block.
                        loading = false
                    },
                    {
                        loading = false
                    },
                    {
                        // onSubscribe runs before the first index, so drawStations calls that
                        // arrive during the draw are rejected.
                        loading = true
                    }
                )
        }
    }

    private fun logDrawError(err: Throwable) {
        Logger.log("IndexChargeStationViewHolder", "drawChargeStationMarker error:" + err.message)
    }

    // ── Internal rendering ───────────────────────

    private fun buildStationMarker(
        selectedStation: ChargeStationEntity?,
        station: ChargeStationEntity
    ): MapMarker? {
        // Equality with the captured station, not marker identity, decides the pin, so the freshly
        // added marker takes over selectedMarker and the selection survives the redraw.
        val isPin = selectedStation != null && selectedStation == station
        if (isPin) {
            val marker = map?.addMarker(
                MapMarker.MarkerOptions2(
                    T3LatLng(
                        station.stationLat ?: 0.0,
                        station.stationLng ?: 0.0
                    )
                ).apply {
                    icon(
                        BitmapFactory.decodeResource(
                            context.resources,
                            R.drawable.ic_charge_station_marker_select
                        )
                    )
                    visible = true
                }
            )
            selectedMarker = marker
            return marker
        }
        // A null latitude or longitude places the marker at 0.0 on that axis.
        return map?.addMarker(
            MapMarker.MarkerOptions2(
                T3LatLng(
                    station.stationLat ?: 0.0,
                    station.stationLng ?: 0.0
                )
            ).apply {
                icon(
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.ic_charge_station_marker
                    )
                )
                visible = true
            }
        )
    }

    fun clearMarkers() {
        // Disposing does not fire onComplete, so loading is reset here; without this, every later
        // drawStations call would return early.
        if (drawDisposable != null && !drawDisposable!!.isDisposed) {
            drawDisposable?.dispose()
            loading = false
        }
        for (i in 0 until markers.size) {
            map?.removeMarker(markers[i])
        }
        markers.clear()
    }

    private fun clearStaleSelection(fresh: List<ChargeStationEntity>?) {
        if (selectedMarker != null) {
            // A null list keeps the selection; contains compares by equals against the selected
            // marker's station.
            if (fresh != null && !fresh.contains(selectedStation)) {
                clearCallback?.invoke()
                selectedMarker = null
            }
        }
    }

    /**
     * Scales both axes from 0 to 1 over 1,200 ms with a curve that overshoots: factor 0.2 gives
     * 0.6, 0.5 gives about 1.17, it nears 1.33 at two thirds, then 2 - factor brings it back to
     * 1.0.
     */
    private fun createFadeAnimation(): Animation2 {
        return ScaleAnimation2(0f, 1f, 0f, 1f).apply {
            duration = 1_200L
            interpolator = Interpolator { factor ->
                when {
                    factor < 0.33333334f -> 3.0f * factor
                    factor < 0.6666667f && factor > 0.33333334f -> factor + 0.6666667f
                    else -> 2.0f - factor
                }
            }
        }
    }

    /**
     * A null marker or the already selected one does nothing. A prior marker that is no longer in
     * markers is removed from the map instead of restyled; one still drawn goes back to the normal
     * icon.
     */
    fun selectMarker(marker: MapMarker?) {
        if (marker != null && selectedMarker != marker) {
            val prior = selectedMarker
            if (prior != null) {
                if (!markers.contains(prior)) {
                    map?.removeMarker(prior)
                    selectedMarker = null
                } else {
                    prior.setIcon(
                        BitmapFactory.decodeResource(
                            context.resources,
                            R.drawable.ic_charge_station_marker
                        )
                    )
                }
            }
            marker.setIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.ic_charge_station_marker_select
                )
            )
            selectedMarker = marker
        }
    }

    /**
     * Without markerClickFilter the click returns false.
     */
    override fun onMarkerClick(marker: MapMarker): Boolean {
        return markerClickFilter?.invoke(marker) ?: false
    }
}
