package com.briletia.lib.data.entity.charge

/**
 * 充电优惠券
 * @property number 面额，如 5.5
 * @property unitName 面额单位，如 "元"、"折"
 * @property validTimeDesc 有效期说明
 */
data class ChargeCouponEntity(
    var couponName: String? = null,
    var couponDesc: String? = null,
    var validTimeDesc: String? = null,
    var number: Double? = null,
    var unitName: String? = null
)
