package com.briletia.lib.data.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A reminder shown before going on work (work-on check): its title and the text to confirm.
 */
data class WorkOnRemindEntity(val title: String?, val content: String?) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(content)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkOnRemindEntity> {
            override fun createFromParcel(parcel: Parcel) = WorkOnRemindEntity(parcel)

            override fun newArray(size: Int) = arrayOfNulls<WorkOnRemindEntity>(size)
        }
    }
}
