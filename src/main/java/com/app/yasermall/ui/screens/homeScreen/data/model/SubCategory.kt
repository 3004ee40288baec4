/*
 * Holds a subcategory id and name that Gson fills from JSON. It travels through a Parcel:
 * writeToParcel writes the fields in a fixed order, and CREATOR rebuilds them through the private
 * constructor in that same order.
 */
package com.app.yasermall.ui.screens.homeScreen.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SubCategory() : Parcelable {
    @SerializedName("id")
    lateinit var id: String

    @SerializedName("name")
    lateinit var name: String

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        // An uninitialized field is written as null instead of throwing on access.
        dest.writeString(if (::id.isInitialized) id else null)
        dest.writeString(if (::name.isInitialized) name else null)
    }

    companion object CREATOR : Parcelable.Creator<SubCategory> {
        override fun createFromParcel(source: Parcel): SubCategory {
            return SubCategory(source)
        }

        override fun newArray(size: Int): Array<SubCategory?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads back the int, id and name written by writeToParcel so the parcel stays aligned.
     */
    private constructor(source: Parcel) : this() {
        source.readInt()
        // A null string leaves the field uninitialized, so reading it later throws.
        source.readString()?.let { id = it }
        source.readString()?.let { name = it }
    }
}
