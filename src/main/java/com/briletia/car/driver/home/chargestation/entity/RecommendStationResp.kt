/*
 * Carries a charge recommendation, either a list of stations or a best coupon, from the back end
 * to its dialog. Parcelling stores the whole object as one string from GsonUtils.toJson and reads
 * it back with GsonUtils.fromJson.
 */
package com.briletia.car.driver.home.chargestation.entity

import android.os.Parcel
import android.os.Parcelable
import com.briletia.lib.data.entity.charge.ChargeCouponEntity
import com.briletia.lib.data.entity.charge.ChargeStationEntity
import com.briletia.lib.utils.gson.GsonUtils

/**
 * 充电推荐：低电量推荐充电站，或有待使用的充电优惠券
 * @property title 标题，replaceTitleText 为其中高亮的关键词
 * @property moreTitle/moreAction “更多”按钮的文案与跳转
 * @property stations 推荐的充电站，最多展示两个
 * @property bestCouponInfo 最优的充电优惠券，有值时展示优惠券提醒
 *
 * It travels to its dialog in the arguments as its JSON.
 */
data class RecommendStationResp(
    var title: String? = null,
    var replaceTitleText: String? = null,
    var moreTitle: String? = null,
    var moreAction: String? = null,
    var iconUrl: String? = null,
    var stations: List<ChargeStationEntity>? = null,
    var bestCouponInfo: ChargeCouponEntity? = null
) : Parcelable {

    /**
     * The flags are ignored; the parcel holds only what GsonUtils.toJson writes for the
     * properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(GsonUtils.toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RecommendStationResp> {
        /**
         * A null result from fromJson becomes an empty instance with every property null, so this
         * never returns null.
         */
        override fun createFromParcel(source: Parcel): RecommendStationResp =
            GsonUtils.fromJson(source.readString(), RecommendStationResp::class.java) ?: RecommendStationResp()

        override fun newArray(size: Int): Array<RecommendStationResp?> = arrayOfNulls(size)
    }
}
