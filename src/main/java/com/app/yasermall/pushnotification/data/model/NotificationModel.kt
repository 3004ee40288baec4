/*
 * Holds a notification's fields, filled from JSON by Gson through the SerializedName keys (for
 * example "body" becomes message and "type" becomes messageType), and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must use the same field
 * order: two strings, the childExist flag, then four strings. Any reordering on one side shifts
 * every later read. CREATOR is the hook Android uses to rebuild instances from a parcel.
 */
package com.app.yasermall.pushnotification.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class NotificationModel(
    @SerializedName("notification_id") var notificationId: String? = null,
    @SerializedName("category_name") var categoryName: String? = null,
    @SerializedName("child_exist") var childExist: Boolean? = null,
    @SerializedName("type") var messageType: String? = null,
    @SerializedName("body") var message: String? = null,
    @SerializedName("id") var id: String? = null,
    @SerializedName("title") var title: String? = null

) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // presence flag, then the value itself
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(notificationId)
        parcel.writeString(categoryName)
        // childExist takes one or two ints. A 0 presence marker alone means null. Otherwise a 1 is
        // followed by the value as 1 or 0, so false is written as 1,0 and true as 1,1, matching
        // the constructor's read.
        parcel.writeInt(childExist.let { if (it == null) 0 else 1 })
        childExist?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeString(messageType)
        parcel.writeString(message)
        parcel.writeString(id)
        parcel.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationModel> = object : Parcelable.Creator<NotificationModel> {
            override fun createFromParcel(parcel: Parcel): NotificationModel {
                return NotificationModel(parcel)
            }

            override fun newArray(size: Int): Array<NotificationModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
