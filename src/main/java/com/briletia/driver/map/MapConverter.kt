package com.briletia.driver.map

import android.content.Context
import camera.CameraPosition2
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.driver.map.navi.RouteCalculator
import converter.CoordinateConverter
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import com.amap.api.maps.model.CameraPosition as AmapCameraPosition
import com.amap.api.maps.model.LatLng as AmapLatLng
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition as TencentCameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng as TencentLatLng

/**
 * Converts between the map SDKs' types and the app's own, and GPS fixes to map coordinates.
 */
object MapConverter {

    @JvmStatic
    fun convert(latLng: AmapLatLng): T3LatLng = T3LatLng(latLng.latitude, latLng.longitude)

    @JvmStatic
    fun convert(position: AmapCameraPosition): CameraPosition2 =
        CameraPosition2(convert(position.target), position.zoom, position.tilt, position.bearing)

    /**
     * The Tencent SDK's bearing turns the other way, so it is mirrored as the controllers do when
     * moving the camera. A null position reads as (0, 0) at zoom 0.
     */
    @JvmStatic
    fun convert(position: TencentCameraPosition?): CameraPosition2 =
        CameraPosition2(convert(position?.target), position?.zoom ?: 0f, position?.tilt ?: 0f,
            position?.let { (360 - it.bearing) % 360 } ?: 0f)

    @JvmStatic
    fun convert(latLng: TencentLatLng?): T3LatLng = T3LatLng(latLng?.latitude ?: 0.0, latLng?.longitude ?: 0.0)

    /** Route calculation with the navigation engine's planner. */
    @JvmStatic
    fun createCalcRouteSearch(): RouteCalculator = RouteCalculator

    /**
     * GPS (WGS-84) to the maps' GCJ-02 coordinates. Points outside China are not shifted.
     */
    @JvmStatic
    fun createCoordinateConverter(context: Context): CoordinateConverter = object : CoordinateConverter {
        override fun convert(latitude: Double, longitude: Double): T3LatLng? {
            if (longitude < 72.004 || longitude > 137.8347 || latitude < 0.8293 || latitude > 55.8271) {
                return T3LatLng(latitude, longitude)
            }
            val x = longitude - 105.0
            val y = latitude - 35.0
            var dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x)) +
                (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0 +
                (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0 +
                (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
            var dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x)) +
                (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0 +
                (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0 +
                (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
            val a = 6378245.0
            val ee = 0.00669342162296594323
            val radLat = latitude / 180.0 * PI
            val magic = 1 - ee * sin(radLat) * sin(radLat)
            val sqrtMagic = sqrt(magic)
            dLat = dLat * 180.0 / (a * (1 - ee) / (magic * sqrtMagic) * PI)
            dLng = dLng * 180.0 / (a / sqrtMagic * cos(radLat) * PI)
            return T3LatLng(latitude + dLat, longitude + dLng)
        }
    }
}
