/*
 * Carries a redirect option (id, redirectTo, category name and child flag) that Gson fills from
 * JSON. It travels as a Parcelable, for example as the intent extra built by
 * HomeGeneralActivity.getActivityIntent. Writing and reading must keep the same order: three
 * strings, then the childExist flag.
 */
package com.app.yasermall.pushnotification.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class YaserOption(
    @SerializedName("id") var id: String? = null,
    @SerializedName("redirectTo") var redirectTo: String? = null,
    @SerializedName("category_name") var categoryName: String? = null,
    @SerializedName("child_exist") var childExist: Boolean? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // presence flag, then the value itself
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(redirectTo)
        parcel.writeString(categoryName)
        // A null childExist writes a single 0, while true writes 1 then 1. The reader's first
        // readInt therefore decides whether a second int follows.
        parcel.writeInt(childExist.let { if (it == null) 0 else 1 })
        childExist?.let { parcel.writeInt(if (it) 1 else 0) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YaserOption> = object : Parcelable.Creator<YaserOption> {
            override fun createFromParcel(parcel: Parcel): YaserOption {
                return YaserOption(parcel)
            }

            override fun newArray(size: Int): Array<YaserOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
