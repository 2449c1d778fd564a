/*
 * Holds one set of remote configuration values in a single Kotlin data class, with a built-in
 * default for each setting. Every property is a var with a default, so an instance can be created
 * with no arguments and then have single fields overwritten, or be built from a full set of named
 * arguments. Its settings cover location collection and upload, order grabbing, map and navigation
 * engines, face checks, audio recording, speed alerts and a few app switches. No method here reads
 * or checks the values, so any limit on them has to be kept by the code that fills or reads this
 * bean.
 */
package com.briletia.car.driver.data.dict

/**
 * Because this is a data class, equals, hashCode, toString and copy all take in every constructor
 * property. Since each property is mutable, changing a field after the object is placed in a hash
 * set or used as a map key changes its hash code, so a copy should be made first. The units of the
 * intervals are not uniform. Fields whose notes end in /s are in seconds, while fields such as
 * locUploadIntervalPickup default to values like 10000 with no stated unit. crossRiskConfig and
 * crossDetectConfig hold JSON objects as plain text. Their keys, such as speed, distance and
 * interval, are not checked here, so a bad string is only found when a reader parses it.
 */
data class RemoteConfigBean(

    /**
     * 直播action
     */
    var liveAction: String = "",
    /**
     * 线下接送单实时定位间隔
     */
    var offLineRequestTimerInterval: Int = 300,

    /**
     * 预估里程&费用轮询时间/s
     */
    var realFareRoundSeconds: Int = 25,

    /**
     * 服务守护检测时间/s
     */
    var serviceCheckRoundSeconds: Int = 60,

    /**
     * 抢单检测时间/s
     */
    var grabCheckRoundSeconds: Int = 3,

    /**
     * 抢单检测次数
     */
    var grabCheckCounts: Int = 5,

    /**
     * 预约单抢单倒计时/s
     */
    var appointmentCountdown: Int = 10,

    /**
     * 实时抢单广播倒计时/s
     */
    var grabOrderCountdown: Int = 10,

    /**
     * 是否允许在非派单服务状态下开启定位任务并上传,默认关闭
     */
    var enableOfflineTrackReport: Boolean = false,

    /**
     * 非服务状态轨迹上报时长
     */
    var offlineTrackReportDuration: String = "",

    /**
     * 非服务状态采集定位频率
     */
    var offlineLocationRoundSeconds: Int = 10,

    /**
     * 非服务状态上传定位时间
     */
    var offlineUploadRoundSeconds: Int = 10,

    /**
     * 非巡航服务状态收集定位点频率
     */
    var collectionCarLocationRoundSeconds: Int = 1,

    /**
     * 非巡航服务状态上传定位点频率
     */
    var uploadCarLocationRoundSeconds: Int = 3,

    /**
     * 巡航服务状态收集定位点频率
     */
    var cruiseCollCarLocationRoundSeconds: Int = 1,

    /**
     * 巡航服务状态上传定位点频率
     */
    var cruiseUploadCarLocationRoundSeconds: Int = 1,

    /**
     *实单轨迹缓存上传轮询时间
     */
    var routeCacheTrackUploadRound: Int = 60,
    /**
     *巡航轨迹缓存上传轮询时间
     */
    var cruiseCacheTrackUploadRound: Int = 120,
    /**
     *非服务状态轨迹缓存上传轮询时间
     */
    var offlineCacheTrackUploadRound: Int = 0,

    /**
     * 是否限制人脸识别最大次数
     */
    var faceLiveIsLimitCount: Boolean = false,
    /**
     * 是否上传人脸识别原图
     */
    var faceLiveUploadSrcImage: Boolean = true,

    /**
     * AntiVa2 开关
     */
    var enableAntiVa2:Boolean = true,

    /**
     * 路口风险配置
     */
    var crossRiskConfig:String = "{\"speed\":50,\"distance\":60,\"laneCount\":4,\"linkMinLength\":200,\"interval\":300}",

    /**
     * 路口预测配置
     */
    var crossDetectConfig:String = "{\"speed\":50,\"distance\":60,\"interval\":120}",
    /**
     * 定位引擎
     */
    var locationEngine:Int = 2,
    /**
     * 导航引擎
     */
    var naviEngine:Int = 2,
    /**
     * 地图引擎
     */
    var mapEngine:Int = 2,
    /**
     * 地图服务引擎
     */
    var mapServiceEngine:Int = 2,
    /**
     * 是否开启GIS引擎
     */
    var enableGISEngine:Boolean = false,
    /**
     * 使用腾讯地图共享资源
     */
    var txUseSharedMap:Boolean = false,
    /**
     * 定位辅助，gps定位偏移
     */
    var enableLocDetect: Boolean = true,
    /**
     * 定位辅助，最大定位时长
     */
    var constLocationTimeout: Int = 60,
    /**
     * 定位辅助，权限轮询时间
     */
    var constLocationPermissionTimeout: Int = 5,
    /**
     * 是否开启h5缓存加载
     */
    var enableWebCache: Boolean = false,
    /**
     * 音频监听场景名单
     */
    var audioMonitorSkipDriTypes: String = "",
    /**
     * 录音整段分贝值
     */
    var audioWholeCourseDB: Int = 55,
    /**
     * 录音最大时长
     */
    var audioMaxDuration: Int = 56,
    /**
     * 是否开启VAD对录音的自动切分
     */
    var enableFlutterVAD:Boolean = false,
    /**
     * vad切割一段话的大小
     */
    var vadSliceSize:Int = 64,
    /**
     * vad机制唤醒后时长
     */
    var vadCheckTimeoutSeconds:Int = 10000,
    /**
     * 关闭音频vad
     */
    var closeAudioVad:Boolean = false,
    /**
     * 敏感词识别
     */
    var sensitiveWordRecordDB: Int = 60,
    /**
     * 接乘客途中上报轨迹的间隔时长
     */
    var locUploadIntervalPickup: Int = 10000,
    /**
     * 送乘客途中上报轨迹的间隔时长
     */
    var locUploadIntervalTrans: Int = 20000,

    /**
     * 订单超距阈值
     */
    var ordersOutOfDistance: Int = 300,

    /** eta二次检查*/
    var etaDoubleCheckThreshold: Int = 500,
    var etaDoubleCheckTimeout: Int = 1500,
    var etaDoubleCheckGreyStrategy: Int = 1,
    var enableOnekeyLogin:Boolean = true,

    var isGrayScreen: Boolean = false,

    var isolateSocketProcess: Boolean = false,

    /**
     * 人脸降级
     */
    var faceCheckDownGrade:Boolean = false,

    var dnsEnable: Boolean = true,

    /**
     * 0: 正式版 1:体验版 2:开发版(默认正式版)
     */
    var wxMiniType: Int = 0,
    /**
     * 获取用户信息时是否需要授权才能获取到用户信息 默认true
     */
    var isNeedAuthOnGetUserInfo: Boolean = true,

    /**
     * 超速目标比例
     */
    var overSpeedScale: Float = 1.1f,
    /**
     * 超速提醒时间间隔
     */
    var overSpeedNoticeInterval: Int = 300,
    /**
     * 是否开启限速道路提示
     */
    var limitSpeedRoadAlert: Boolean = false,
    /**
     * 一级道路最大限速标准，超过此速度为限速道路
     */
    var minLimitSpeedRoad: Int = 60,
    /**
     * 是否开启非限速道路提示
     */
    var noLimitSpeedRoadAlert: Boolean = false,

    /**
     * 高速默认限速
     */
    var highwayDefLimitSpeed: Int = 140,
    /**
     * 非高速默认限速
     */
    var normalWayDefLimitSpeed: Int = 80,

    /**
     * 改版 到达缓存上报
     */
    var enableCacheReportWhenArrival2: Boolean = true,

    /**
     * 服务状态下是否常规上报轨迹:默认是
     */
    var trackingReport: Boolean = true,

    var crashGuardEnable: Boolean = false,
    var crashGuardConfigs: String = "",

    /**
     * 预约提前提醒
     */
    var appointGrabRemindTime: Int = 20,

    /**
     * TTS相关运行时配置项
     */
    var localTTSEngine: Int = 2,
    /**
     * 乘客端图片消息支持版本
     */
    var passengerSupportImageMsgBuild: Int = 1000,
    var quitApp:Boolean = true,
    var useFlutterLogin: Boolean = false,
    var useFlutterMap: Boolean = true
)
