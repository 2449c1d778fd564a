package com.briletia.car.driver.data.dict

/**
 * 本地配置: the values the app keeps on the device (DriverAppStrategy.localConfig()), each with its
 * default. Units follow the names: *Seconds / *Sec in seconds, *M and *Distance in metres, the
 * request timer intervals in minutes, ttsPlayPollInterval in milliseconds, dnsTtlCache in seconds.
 */
data class LocalConfigBean(
    // 订单详情轮询时间/s
    var orderDetailRoundSeconds: Int = 10,
    // 围栏排队轮询时间/s
    var fenceQueueRoundSeconds: Int = 30,
    // 免责取消倒计时/s
    var irresponsibleCountDown: Int = 5,
    // 乘客位置来源
    var passengerLocSource: Int = 0,
    // 司乘同显轮询时间/s
    var sctxPollIntervalSec: Int = 5,
    // 司乘同显数据有效时间/s
    var sctxDataValidIntervalSec: Int = 30,
    // 司乘同显距离阈值/m
    var sctxThresholdDistanceM: Int = 500,
    // 乘客距离阈值/m
    var sctxThresholdPassengerDistance: Int = 100,
    // 充电站数据刷新间隔/min
    var chargeStationDataRequestTimerInterval: Int = 5,
    // 热力图数据刷新间隔/min
    var heatMapDataRequestTimerInterval: Long = 5,
    // 语音播报轮询间隔/ms
    var ttsPlayPollInterval: Long = 500,
    // HttpDNS 缓存时间/s
    var dnsTtlCache: Int = 600,
    // 导航起点、终点反查
    var reverseCheckOrigin: Boolean = true,
    var reverseCheckDest: Boolean = true,
)
