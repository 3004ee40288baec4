/*
 * Holds one banner or ad entry that Gson parses from the home response, and lets it pass between
 * Android components as a Parcelable.
 */
package com.app.yasermall.ui.screens.homeScreen.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Banner(
    val title: String,
    val type: String,
    val link: String,
    val image: String,
    @SerializedName("category_name")
    val categoryName: String,
    @SerializedName("is_subcategory")
    val isSubcategory: Boolean
) : Parcelable {
    /**
     * Reads in exactly writeToParcel's order: five strings, then the flag. Changing only one side
     * would scramble the fields. Any non-zero int reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(link)
        parcel.writeString(image)
        parcel.writeString(categoryName)
        // The boolean is stored as 1 or 0.
        parcel.writeInt(if (isSubcategory) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds Banners through this companion, which must be named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner {
            return Banner(parcel)
        }

        override fun newArray(size: Int): Array<Banner?> {
            return arrayOfNulls(size)
        }
    }
}
