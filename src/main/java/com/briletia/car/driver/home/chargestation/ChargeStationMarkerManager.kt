/*
 * Places charge-station markers on a map one at a time and tracks a single marker shown as
 * selected. showMarkers removes the previous markers, drops a selection whose station is not in
 * the new list, then adds one marker every 200 ms on the main thread. Each new marker gets a scale
 * animation and this class as its click listener. The selection lives in selectedMarker and the
 * entity stored in its element, and a rebuilt marker for the same station takes it over.
 * selectMarker and resetSelection swap between the normal and selected icons.
 */
package com.briletia.car.driver.home.chargestation

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.view.animation.Interpolator
import app.map.overlay.MapDelegate
import app.map.overlay.MapMarker
import com.briletia.car.driver.home.R
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.lib.data.entity.charge.ChargeStationEntity
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.map.animation.Animation2
import app.map.animation.ScaleAnimation2

class ChargeStationMarkerManager(private val context: Context, private val map: MapDelegate?) :
    MapMarker.MarkerClickListener {
    /**
     * Markers added by showMarkers; each call removes them from the map and empties the list
     * before adding new ones.
     */
    private val markers: MutableList<MapMarker> = ArrayList()

    //地图上选中的充电站标记
    private var selectedMarker: MapMarker? = null

    /**
     * True from subscription until onComplete; while it is set, further showMarkers calls return
     * at once.
     */
    private var adding = false
    var markerFilter: ((MapMarker) -> Boolean)? = null
    var clearCallback: (() -> Unit)? = null

    /**
     * Returns the filter's result for the clicked marker, or false when no filter is set.
     */
    override fun onMarkerClick(marker: MapMarker): Boolean {
        return markerFilter?.let { filter ->
            filter(marker)
        } ?: false
    }

    private fun buildMarker(pinEntity: ChargeStationEntity?, entity: ChargeStationEntity): MapMarker? {
        // Stations are matched with equals, so a station from a fresh list that equals the old
        // selection is drawn with the selected icon. Missing coordinates become 0.0.
        val pin = pinEntity?.equals(entity) ?: false
        return if (pin) {
            map?.let {
                it.addMarker(MapMarker.MarkerOptions2(T3LatLng(entity.stationLat ?: 0.0, entity.stationLng ?: 0.0)).apply {
                    icon = BitmapFactory.decodeResource(context.resources, R.drawable.ic_charge_station_marker_select)
                    visible = true
                })
            }.also {
                // This replaces selectedMarker; when map is null the result is null, so the
                // selection is cleared.
                selectedMarker = it
            }
        } else {
            map?.let {
                it.addMarker(MapMarker.MarkerOptions2(T3LatLng(entity.stationLat ?: 0.0, entity.stationLng ?: 0.0)).apply {
                    icon = BitmapFactory.decodeResource(context.resources, R.drawable.ic_charge_station_marker)
                    visible = true
                })
            }
        }
    }

    private fun clearMarkers() {
        markers.forEach {
            map?.removeMarker(it)
        }
        markers.clear()
    }

    fun showMarkers(entityList: List<ChargeStationEntity>?) {
        if (adding) return
        // Read before clearing so the rebuilt marker for the same station can be pinned.
        val orgSelectEntity = selectedEntity
        clearMarkers()
        removeStaleSelection(entityList)
        // intervalRange emits 0 to size-1, the first at once and then every 200 ms, so 5 stations
        // take 800 ms. Each value is posted to a main-looper Handler before it touches the map.
        map?.let {
            entityList?.let { list ->
                // 每隔 200ms 添加一个标记
                Observable.intervalRange(0, list.size.toLong(), 0, 200, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
                    .subscribe(object :
                    Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        adding = true
                    }

                    override fun onNext(integer: Long) {
                        // Checks the index against the list before the Long is narrowed to Int.
                        if (integer >= 0 && integer < list.size) {
                            val entity = list[integer.toInt()]
                            buildMarker(orgSelectEntity, entity)?.let {
                                // The entity is stored on the marker so selectedEntity can read it
                                // back later.
                                it.element = entity
                                it.setClickListener(this@ChargeStationMarkerManager)
                                it.setAnimation(createAnimation())
                                it.startAnimation()
                                markers.add(it)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                        adding = false
                    }
                })
            }
        }
    }

    /**
     * Null when nothing is selected or the marker's element is not a ChargeStationEntity.
     */
    private val selectedEntity: ChargeStationEntity?
        get() {
            return selectedMarker?.run {
                element as? ChargeStationEntity
            }
        }

    private fun createAnimation(): Animation2 {
        // Scales both axes from 0 to full size over 1200 ms, shaped by pingPong.
        return ScaleAnimation2(0f, 1f, 0f, 1f).apply {
            duration = 1200
            interpolator = Interpolator { input -> pingPong(input) }
        }
    }

    private fun removeStaleSelection(currentList: List<ChargeStationEntity>?) {
        // A null list keeps the current selection. If the selected station is missing,
        // clearCallback runs before the reference is dropped.
        if (selectedMarker == null) return
        currentList?.let {
            if (!it.contains(selectedEntity)) {
                clearCallback?.invoke()
                selectedMarker = null
            }
        }
    }

    fun selectMarker(marker: MapMarker?) {
        marker?.let {
            // Selecting the marker that is already selected changes nothing.
            if (selectedMarker == it) return
            selectedMarker?.let {
                // A previous marker still in the current set only gets its normal icon back; one
                // outside the set is removed from the map.
                if (markers.contains(it)) {
                    it.setIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_charge_station_marker))
                } else {
                    map?.removeMarker(it)
                    selectedMarker = null
                }
            }
            marker.setIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_charge_station_marker_select))
            selectedMarker = marker
        }
    }

    /**
     * The marker stays on the map; only its icon and the reference are reset.
     */
    fun resetSelection() {
        selectedMarker?.let {
            it.setIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_charge_station_marker))
        }
        selectedMarker = null
    }

    companion object {
        /**
         * Maps animation progress to scale. Below one third it rises linearly, so 0.2 gives 0.6.
         * In the middle third it adds two thirds, so 0.5 gives about 1.17. Otherwise it is 2 minus
         * the input, so 0.9 gives 1.1 and 1 gives 1, and the marker ends at full size.
         */
        private fun pingPong(input: Float): Float {
            return if (input < 0.33333334f) {
                input * 3f
            } else if (input < 0.6666667f && input > 0.33333334f) {
                input + 0.6666667f
            } else {
                2f - input
            }
        }
    }
}
