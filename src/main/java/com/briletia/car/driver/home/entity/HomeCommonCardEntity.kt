package com.briletia.car.driver.home.entity

/**
 * 首页通用运营卡片（socket 7113 下发）
 * @property type 卡片类型，用于埋点
 * @property deepLink 按钮跳转链接
 * @property expireTime 失效时间（毫秒时间戳），0 或空表示不失效
 * @property count 按钮倒计时秒数，倒计时中按钮不可点
 * @property btnCountText 倒计时时接在剩余时间后的按钮文案
 */
data class HomeCommonCardEntity(
    var type: String? = null,
    var title: String? = null,
    var desc: String? = null,
    var btnText: String? = null,
    var btnCountText: String? = null,
    var deepLink: String? = null,
    var expireTime: Long? = null,
    var count: Long? = null
)
