/*
 * Sends analytics events for the supply-demand heat map: card exposure, map gestures and
 * navigation button clicks. Each event carries the driver merit grade read from the config store,
 * the map type's trackFlag and a source label. The S_ and G_ constants are the source and gesture
 * labels callers pass in. trackNaviClick also looks up the heat map grid at the current location
 * and the grid of the first data item, and records grid id, weighted z index and color index for
 * each.
 */
package com.briletia.car.driver.home.heatmap

import analytics.SensorsTracker
import app.storage.Logger
import cl.ServiceLocator
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapData
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapType
import com.briletia.car.driver.mapbiz.LocationManager2
import com.briletia.driver.map.bean.T3LatLng

object SupplyDemandTracker {
    const val S_PREDICT = "供需热力预测"
    const val S_HOME = "首页"


    const val G_TAP = "点击"
    const val G_SWIPE = "滑动"
    const val G_ZOOM = "缩放"
    /**
     * A null type sends nothing, while a null grade is still sent as the parameter value.
     */
    @JvmStatic
    fun trackCardExposure(type: SupplyDemandMapType?, source: String) {
        if (type == null) {
            return
        }
        val stateFlag = ServiceLocator.getBaseApp().baseAppComponent.driverConfigStore.driverCommonConfigInfo?.meritPrivilegeInfo?.grade
        SensorsTracker.putEventParam("B_HeatMapCardExposure", "driver_merit_grade", stateFlag)
                .putParam("ext0", type.trackFlag)
                .putParam("ext1", source)
                .flushCurrentEvent()
    }

    /**
     * Same null-type rule as card exposure; the gesture label goes into ext2.
     */
    @JvmStatic
    fun trackGesture(
            gesture: String,
            type: SupplyDemandMapType?,
            source: String
    ) {
        if (type == null) {
            return
        }
        val stateFlag = ServiceLocator.getBaseApp().baseAppComponent.driverConfigStore.driverCommonConfigInfo?.meritPrivilegeInfo?.grade
        SensorsTracker.putEventParam("B_HeatMapGesture", "driver_merit_grade", stateFlag)
            .putParam("ext0", type.trackFlag)
            .putParam("ext1", source)
            .putParam("ext2", gesture)
            .flushCurrentEvent()
    }

    @JvmStatic
    fun trackNaviClick(
        mapViewHelper: HeatMapViewHelper,
        end: T3LatLng,
        type: SupplyDemandMapType,
        data: List<SupplyDemandMapData>?,
        heatMapSource: String
        ) {
        // The whole body is guarded, so any exception from the lookups only logs, and no event is
        // sent.
        try {
            val stateFlag = ServiceLocator.getBaseApp().baseAppComponent.driverConfigStore.driverCommonConfigInfo?.meritPrivilegeInfo?.grade
            var meridianLocation = LocationManager2.CurrentLocation.getLocation()
            var ext3 = ""
            // The values -1 and "" mean no grid was found and stay as they are when the location
            // is unknown or findDataAt returns nothing.
            var ext4 = -1
            var ext5 = -1

            meridianLocation?.let { location->
                val meridianPoint = mapViewHelper.findDataAt(
                    T3LatLng(location.latitude, location.longitude)
                ).firstOrNull()
                if (meridianPoint!=null) {
                    ext4 = type.getWeightedZIndex(meridianPoint)
                    ext3 = meridianPoint.gridId.orEmpty()
                    // The color index is computed from the weighted z index and the number of
                    // colors of this map type.
                    ext5 = mapViewHelper.colorIndexForWeight(ext4, type.heatMapColors.size)
                }
            }

            var ext8 = -1
            var ext7 = ""
            var ext9 = -1
            if (data!=null) {
                // Only the first data item counts as the end grid, while ext6 always takes its
                // coordinates from the end parameter.
                val meridianEndPoint = data.firstOrNull()
                if (meridianEndPoint != null) {
                    ext8 = type.getWeightedZIndex(meridianEndPoint)
                    ext7 = meridianEndPoint.gridId.orEmpty()
                    ext9 = mapViewHelper.colorIndexForWeight(ext8, type.heatMapColors.size)
                }
            }

            SensorsTracker
                .putEventParam("B_HeatMapNaviBtnClick", "driver_merit_grade", stateFlag)
                .putParam("ext0", type.trackFlag)
                .putParam("ext1", heatMapSource)
                .putParam("ext2", "${meridianLocation?.latitude ?: 0.0},${meridianLocation?.longitude ?: 0.0}")
                .putParam("ext3", ext3)
                .putParam("ext4", ext4)
                .putParam("ext5", ext5)
                .putParam("ext6", "${end.latitude},${end.longitude}")
                .putParam("ext7", ext7)
                .putParam("ext8", ext8)
                .putParam("ext9", ext9)
                .flushCurrentEvent()
        } catch (error: Exception) {
            Logger.logError("trackNaviBtn  error:" + error.message)
        }
    }
}
