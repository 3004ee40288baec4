/*
 * Holds a selected TimeSlots and a DateSlots as plain mutable properties. Its Parcelable
 * implementation carries neither of them, only a marker int.
 */
package com.app.yasermall.ui.screens.cartscreen.data.model

import android.os.Parcel
import android.os.Parcelable

class SlotsOption() : Parcelable {

    var selectedTimeSlots: TimeSlots? = null
        get() = field
        set(value) {
            field = value
        }

    var dateTime: DateSlots? = null
        get() = field
        set(value) {
            field = value
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlotsOption?> = object : Parcelable.Creator<SlotsOption?> {
            override fun createFromParcel(parcel: Parcel): SlotsOption? {
                // Consumes the marker int written by writeToParcel and returns a new instance, so
                // both properties are null after unparceling.
                parcel.readInt()
                return SlotsOption(
                )
            }

            override fun newArray(size: Int): Array<SlotsOption?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
