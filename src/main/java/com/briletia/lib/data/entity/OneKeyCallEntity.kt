/*
 * Carries the advance-payment and ride details of a one-key call as a Parcelable, so it can be
 * passed between Android components. The parcel constructor and writeToParcel must handle the
 * fields in the same order, and CREATOR rebuilds instances through that constructor.
 */
package com.briletia.lib.data.entity

import android.os.Parcel
import android.os.Parcelable

class OneKeyCallEntity() : Parcelable {

    /**
     * 预付款支付订单号
     */
    var advanceSerial: String? = null
    var rideUuid: String? = null

    /**
     * 预付款金额
     */
    var advanceAmount = 0.0

    /**
     * 预付款状态
     */
    var advancePaymentStatus = 0

    /**
     * 计费方式
     */
    var payModel = 0
    var serviceModel = 0

    /**
     * Reads fields in exactly the order writeToParcel writes them, with serviceModel before
     * payModel, unlike the declaration order; changing one side alone would swap or corrupt
     * values.
     */
    constructor(parcel: Parcel) : this() {
        advanceSerial = parcel.readString()
        rideUuid = parcel.readString()
        advanceAmount = parcel.readDouble()
        advancePaymentStatus = parcel.readInt()
        serviceModel = parcel.readInt()
        payModel = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(advanceSerial)
        parcel.writeString(rideUuid)
        parcel.writeDouble(advanceAmount)
        parcel.writeInt(advancePaymentStatus)
        parcel.writeInt(serviceModel)
        parcel.writeInt(payModel)
    }


    companion object CREATOR : Parcelable.Creator<OneKeyCallEntity> {
        override fun createFromParcel(parcel: Parcel): OneKeyCallEntity {
            return OneKeyCallEntity(parcel)
        }

        override fun newArray(size: Int): Array<OneKeyCallEntity?> {
            return arrayOfNulls(size)
        }
    }
}
