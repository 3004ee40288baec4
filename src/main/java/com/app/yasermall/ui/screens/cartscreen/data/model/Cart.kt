/*
 * Models a shopping cart whose fields are mapped from JSON by Gson's SerializedName names, and
 * passes it between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must stay in step: an int flag comes before the nullable product list and the coupon, the list
 * carries its size, and the boolean travels as an int. Any field added on one side must be added
 * at the same position on the other.
 */
package com.app.yasermall.ui.screens.cartscreen.data.model

import android.os.Parcel
import android.os.Parcelable
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

class Cart(val products : ArrayList<Product>? = null,
    @SerializedName("total_products") val totalProducts: Double,
    @SerializedName("total_price") val totalPrice: Double,
    @SerializedName("sub_total_amount") val subTotalAmount: Double,
    @SerializedName("checkout_eligible") val checkoutEligible: Boolean,
    @SerializedName("error_warning") val errorWarning: String,
    @SerializedName("coupon") val coupon: Coupon?=null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 flag marks a null list, so an empty list (flag 1, size 0) reads back as empty rather
        // than null.
        if (products == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(products.size)
            products.forEach {
                // Each Product writes itself inline, and Product's parcelize creator reads it
                // back, so Product's own write and read order must match.
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeDouble(totalProducts)
        parcel.writeDouble(totalPrice)
        parcel.writeDouble(subTotalAmount)
        parcel.writeInt(if (checkoutEligible) 1 else 0)
        parcel.writeString(errorWarning)

        if (coupon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            coupon.writeToParcel(parcel, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Cart> = object : Parcelable.Creator<Cart> {

            override fun createFromParcel(parcel: Parcel): Cart {
                val hasList = parcel.readInt()
                var arrayList: ArrayList<Product>? = null
                if (hasList == 0) {
                    arrayList = null
                } else {
                    val size = parcel.readInt()
                    arrayList = ArrayList(size)
                    for (i in 0 until size) {
                        arrayList.add(parcelableCreator<Product>().createFromParcel(parcel))
                    }
                }
                // Kotlin evaluates these arguments left to right, so the reads follow the same
                // order as the writes above; swapping two arguments would misread the parcel.
                return Cart(
                    arrayList,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt() != 0,
                    parcel.readString() ?: "",
                    if (parcel.readInt() != 0) Coupon.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<Cart?> {
                return arrayOfNulls(size)
            }
        }
    }

}
