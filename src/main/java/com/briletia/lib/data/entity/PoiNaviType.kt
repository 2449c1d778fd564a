/*
 * Defines the integer codes for POI navigation categories as an IntDef annotation, so lint can
 * flag values outside the listed constants wherever an Int is annotated with PoiNaviType.
 */
package com.briletia.lib.data.entity

import androidx.annotation.IntDef

/**
 * poi点的类型
 */
@IntDef(
    PoiNaviType.DEFAULT,
    PoiNaviType.GAS_STATION,
    PoiNaviType.CHARGING_STATION,
    PoiNaviType.LPG_STATION,
    PoiNaviType.MAINTAIN_STATION,
    PoiNaviType.DRIVER_HOME,
    PoiNaviType.HOME,
    PoiNaviType.BATHROOM,
    PoiNaviType.SERVICE_STATION,
    PoiNaviType.DRIVER_STATION
)
/**
 * Source retention keeps the annotation for compile-time checks only, adding nothing at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class PoiNaviType {

    /**
     * DEFAULT is -1, so the real categories run consecutively from 0 to 8.
     */
    companion object {
        /** 未提供导航 */
        const val DEFAULT = -1

        /**
         * 加油站
         */
        const val GAS_STATION = 0

        /**
         * 充电站
         */
        const val CHARGING_STATION = 1

        /**
         * 换电站
         */
        const val LPG_STATION = 2

        /**
         * 维修站
         */
        const val MAINTAIN_STATION = 3

        /**
         * 司机之家
         */
        const val DRIVER_HOME = 4

        /**
         * 家
         */
        const val HOME = 5

        /**
         * 卫生间
         */
        const val BATHROOM = 6

        /** 客服中心 */
        const val SERVICE_STATION = 7

        /** 工作站 */
        const val DRIVER_STATION = 8
    }
}
