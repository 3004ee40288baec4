/*
 * Wraps an optional list of TimeSlots and makes it Parcelable by writing each slot's own parcel
 * data inline. Reading mirrors writing exactly: a presence int, a size int, then each slot through
 * TimeSlots' writeToParcel and CREATOR. Both sides must stay in step with the TimeSlots layout.
 */
package com.app.yasermall.ui.screens.cartscreen.data.model

import android.os.Parcel
import android.os.Parcelable

class DateSlots(
    var timeslots: ArrayList<TimeSlots>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateSlots?> = object : Parcelable.Creator<DateSlots?> {
            override fun createFromParcel(parcel: Parcel): DateSlots? {
                return DateSlots(
                    // Presence flag, then size, then each slot written without a null marker
                    if (parcel.readInt() == 0) null else {
                        // Size comes straight from the stream; a size of 0 yields an empty,
                        // non-null list.
                        val size = parcel.readInt()
                        val list = ArrayList<TimeSlots>(size)
                        for (i in 0 until size) {
                            list.add(TimeSlots.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                )
            }

            override fun newArray(size: Int): Array<DateSlots?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (timeslots == null) writeInt(0) else {
                writeInt(1)
                // For two slots the stream is 1, 2, slot, slot; a null list writes a lone 0.
                writeInt(timeslots?.size ?: 0)
                timeslots?.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }
}
