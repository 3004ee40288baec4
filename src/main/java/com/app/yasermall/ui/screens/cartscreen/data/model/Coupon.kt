/*
 * Holds a coupon's name, code, delivery-type target and two optional fee-waiver flags, filled from
 * JSON by Gson through the serialized names and passed between Android components as a Parcelable.
 * Writing and reading must keep the same order: three strings, then each Boolean as a presence int
 * followed, when present, by a value int.
 */
package com.app.yasermall.ui.screens.cartscreen.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Coupon(

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("code")
    var code: String? = null,

    @SerializedName("coupon_applied_on_delivery_type")
    var couponAppliedOnDeliveryType: String? = null,

    @SerializedName("coupon_free_delivery_fees")
    var freeDeliveryFees: Boolean? = null,

    @SerializedName("coupon_free_service_fees")
    var freeServiceFees: Boolean? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Coupon?> = object : Parcelable.Creator<Coupon?> {
            override fun createFromParcel(parcel: Parcel): Coupon? {
                // Arguments are read in the order writeToParcel wrote them, so reordering either
                // side shifts every later field.
                return Coupon(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Coupon?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(couponAppliedOnDeliveryType)
        // A null flag becomes a lone 0, false becomes 1, 0 and true becomes 1, 1, which keeps null
        // distinct from false.
        if (freeDeliveryFees == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (freeDeliveryFees == true) 1 else 0)
        }
        if (freeServiceFees == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (freeServiceFees == true) 1 else 0)
        }
    }
}
