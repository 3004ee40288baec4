package com.app.yasermall.ui.screens.cartscreen.data.model

import android.os.Parcel
import android.os.Parcelable
import com.app.yasermall.ui.screens.homeScreen.data.model.ListItemTypes
import com.google.gson.annotations.SerializedName
import com.haizo.generaladapter.model.ListItem
import com.haizo.generaladapter.model.ListItemType

/**
 * One delivery date and its time slots. DateSlots reads and writes it through CREATOR and
 * writeToParcel directly, so nothing is written before the fields.
 */
class TimeSlots(
    @SerializedName("date")
    var date: String? = null,

    @SerializedName("slots")
    var slots: ArrayList<TimeSlot>? = null,
    var isSelected: Boolean = false
) : ListItem, Parcelable {
    override var listItemType: ListItemType? = ListItemTypes.ITEM_DATE_SLOT

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the date, the slot list and the selection flag in that order, and createFromParcel
     * must read them in the same order. listItemType is not written and comes back from its
     * initializer.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeList(slots)
        // The flag is stored as 1 or 0 because the reading side compares the int with 1.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<TimeSlots> {
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TimeSlots {
            // readArrayList rebuilds the parcelable slots with TimeSlot's class loader, and a null
            // list written by writeList reads back as null.
            return TimeSlots(
                parcel.readString(),
                parcel.readArrayList(TimeSlot::class.java.classLoader) as ArrayList<TimeSlot>?,
                parcel.readInt() == 1
            )
        }

        override fun newArray(size: Int): Array<TimeSlots?> {
            return arrayOfNulls(size)
        }
    }
}
