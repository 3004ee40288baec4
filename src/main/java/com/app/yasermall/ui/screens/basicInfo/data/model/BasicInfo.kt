/*
 * Holds the user's account details. Gson reads the first five fields from JSON under their
 * SerializedName keys, and the whole object is flattened into a Parcel so it can travel between
 * screens. writeToParcel and createFromParcel must handle the eight values in the same order, or
 * fields would be read back into the wrong properties.
 */
package com.app.yasermall.ui.screens.basicInfo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Class which holds the user's basic account information
 * Using the [Parcelable] to make possible to send object between activities through intent and view model
 */
class BasicInfo(
    @field:SerializedName("firstname")
    var firstname: String,
    @field:SerializedName("lastname")
    var lastname: String,
    @field:SerializedName("email")
    var email: String,
    @field:SerializedName("telephone")
    var telephone: String,
    @field:SerializedName("date_of_birth")
    var dateOfBirth: String,
    var barcode: String? = null,
    var QRCode: String,
    var balance: Double
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The seven strings go first in constructor order, then balance as a double; barcode may be
     * written as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(firstname)
        out.writeString(lastname)
        out.writeString(email)
        out.writeString(telephone)
        out.writeString(dateOfBirth)
        out.writeString(barcode)
        out.writeString(QRCode)
        out.writeDouble(balance)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
     * rebuild a BasicInfo from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<BasicInfo> {

        /**
         * Every string except the sixth (barcode) is asserted non-null with !!, so a parcel
         * holding null in any of those slots throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): BasicInfo {
            return BasicInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<BasicInfo?> {
            return arrayOfNulls(size)
        }
    }

}
