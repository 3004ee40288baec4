/*
 * Holds one sort option (label text, value and order) and lets it travel inside a Parcel between
 * Android components.
 */
package com.app.yasermall.ui.screens.product.data.model

import android.os.Parcel
import android.os.Parcelable

class ProductSort(
    val text: String,
    val value: String,
    val order: String

):Parcelable {

    /**
     * Fields are written in the order text, value, order, and createFromParcel must read them back
     * in exactly that order or the values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(value)
        parcel.writeString(order)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductSort> {
        override fun createFromParcel(parcel: Parcel): ProductSort {
            return ProductSort(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProductSort?> {
            return arrayOfNulls(size)
        }
    }


}
