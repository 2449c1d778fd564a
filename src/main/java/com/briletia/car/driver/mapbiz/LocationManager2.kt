package com.briletia.car.driver.mapbiz

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.briletia.car.driver.data.CommonDataCenter
import com.briletia.driver.map.bean.T3Location
import com.melberen.common.appContext
import com.melberen.common.utils.printLog
import java.util.LinkedList

/**
 * The driver's location: follows the device's location providers (network and GPS), converts each
 * fix to map coordinates, keeps the last fix and the recent ones, hands them to listeners and
 * reports each to [CommonDataCenter].
 * [CurrentLocation] answers one-off requests for the current position.
 */
object LocationManager2 {

    private const val TAG = "LocationManager2"

    /** A request with no fix within this time is answered with the last known one (or null). */
    private const val LOCATE_TIMEOUT_MS = 10_000L

    private const val UPDATE_INTERVAL_MS = 2_000L

    /** How many recent fixes are kept for the shared-display route planning. */
    private const val CACHE_SIZE = 10

    fun interface LocationListener2 {
        fun onLocationResult(location: T3Location?)
    }

    private val handler = Handler(Looper.getMainLooper())
    private val listeners = mutableListOf<LocationListener2>()
    private val cachedLocations = LinkedList<T3Location>()
    private var lastLocation: T3Location? = null
    private var systemManager: LocationManager? = null

    private val providerListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            onLocation(location)
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

        override fun onProviderEnabled(provider: String) {}

        override fun onProviderDisabled(provider: String) {}
    }

    /**
     * Starts following the device's providers; later calls with the same manager do nothing. Without the
     * location permission or an enabled provider no fix comes, and requests are answered with
     * null once they time out.
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun start(context: Context) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        if (manager === systemManager) return
        stop()
        systemManager = manager
        for (provider in manager.getProviders(true)) {
            if (provider != LocationManager.GPS_PROVIDER && provider != LocationManager.NETWORK_PROVIDER) continue
            try {
                manager.getLastKnownLocation(provider)?.let { onLocation(it) }
                manager.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, 0f, providerListener, Looper.getMainLooper())
            } catch (e: SecurityException) {
                printLog(TAG, "no location permission: ${e.message}")
            }
        }
    }

    @JvmStatic
    fun stop() {
        systemManager?.removeUpdates(providerListener)
        systemManager = null
    }

    private fun onLocation(raw: Location) {
        val location = T3Location().apply {
            val latLng = T3MapFactory.convertFromGps(raw.latitude, raw.longitude)
            latitude = latLng?.latitude ?: raw.latitude
            longitude = latLng?.longitude ?: raw.longitude
            accuracy = raw.accuracy
            altitude = raw.altitude
            bearing = raw.bearing
            speed = raw.speed
            time = raw.time
            isMock = raw.isFromMockProvider
            locationType = if (raw.provider == LocationManager.GPS_PROVIDER) 1 else 0
            // The address found for the same position stays with the new fix.
            addressInfo = lastLocation?.takeIf { it.isSamePosition(this) }?.addressInfo
        }
        lastLocation = location
        // The app's shared last fix (home, orders, web pages), in map coordinates.
        CommonDataCenter.updateLocation(Location(raw).apply {
            latitude = location.latitude
            longitude = location.longitude
        })
        cachedLocations.addLast(location)
        while (cachedLocations.size > CACHE_SIZE) cachedLocations.removeFirst()
        for (listener in listeners.toList()) listener.onLocationResult(location)
    }

    @JvmStatic
    fun lastLocation(): T3Location? = lastLocation

    /** The recent fixes, oldest first. */
    @JvmStatic
    fun getCachedLocations(): List<T3Location> = cachedLocations.toList()

    /** The listener gets every fix until it is removed. */
    @JvmStatic
    fun addLocationListener(listener: LocationListener2) {
        start(appContext())
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    @JvmStatic
    fun removeLocationListener(listener: LocationListener2) {
        listeners.remove(listener)
    }

    /**
     * One-off requests for the current position: the listener is called once, with the next fix,
     * or with the last known one (null if none) when none comes in time.
     */
    object CurrentLocation {

        @JvmStatic
        fun getLocation(): T3Location? = lastLocation

        /**
         * With [withAddress] set the answer carries its address ([T3Location.addressInfo]), found
         * by reverse geocoding when the fix has none.
         */
        @JvmStatic
        @JvmOverloads
        fun requestLocation(listener: LocationListener2, withAddress: Boolean = false) {
            val answer: (T3Location?) -> Unit = { location ->
                if (withAddress && location != null && location.addressInfo == null) {
                    locateAddress(location, listener)
                } else {
                    listener.onLocationResult(location)
                }
            }
            var answered = false
            lateinit var once: LocationListener2
            val timeout = Runnable {
                if (!answered) {
                    answered = true
                    removeLocationListener(once)
                    answer(lastLocation)
                }
            }
            once = LocationListener2 { location ->
                if (!answered) {
                    answered = true
                    removeLocationListener(once)
                    handler.removeCallbacks(timeout)
                    answer(location)
                }
            }
            addLocationListener(once)
            handler.postDelayed(timeout, LOCATE_TIMEOUT_MS)
        }

        /** Like [LocationManager2.addLocationListener]: every fix, until removed. */
        @JvmStatic
        fun addLocationListener(listener: LocationListener2) = LocationManager2.addLocationListener(listener)

        @SuppressLint("CheckResult")
        private fun locateAddress(location: T3Location, listener: LocationListener2) {
            T3MapFactory.reverseGeocode(location.latitude, location.longitude).subscribe({ address ->
                location.addressInfo = address
                listener.onLocationResult(location)
            }, {
                listener.onLocationResult(location)
            })
        }
    }
}
