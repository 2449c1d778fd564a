/*
 * Pairs each surcharge kind with its numeric fare type code and display name.
 */
package com.briletia.lib.data.entity

/**
 * 加价项
 * */
enum class SurChargeItem(val fareType: Int, val feeName: String) {
    /**
     * fareType codes are not consecutive, because no entry uses 2 or 6.
     */
    HighwayBridgeFee(1, "高速路桥费"),
    ParkingFee(3, "停车费"),
    OtherFee(4, "其他费"),
    ReliefFee(5, "优惠减免"),
    AdditionalFee(7, "附加费"),
    RemoteDispatchFee(8, "远程调度费"),
    FestivalFee(9, "节日服务费"),
    CrossCityFee(10, "跨城费"),
    WaitTimeoutFee(11, "超时等待费"),
    ReplenishFee(12, "Acme补助")
}
