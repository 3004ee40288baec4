/*
 * Parcelable holder for the available card-on-delivery types and the selected one. Its parcel form
 * is just one marker int.
 */
package com.app.yasermall.ui.screens.cartscreen.data.model

import android.os.Parcel
import android.os.Parcelable

class CardOnDeliveryOption() : Parcelable {
    var cardOnDeliveryTypes: ArrayList<CardOnDeliveryType>? = null
    var selectedCardOnDeliveryType: CardOnDeliveryType? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This write must stay matched with the single readInt in createFromParcel. Otherwise
        // later values sharing the Parcel would be read from the wrong position.
        parcel.writeInt(1)

    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<CardOnDeliveryOption> {
        override fun createFromParcel(parcel: Parcel): CardOnDeliveryOption {
            // Only a marker value is stored; the fields are not parcelled
            parcel.readInt()
            return CardOnDeliveryOption()
        }

        override fun newArray(size: Int): Array<CardOnDeliveryOption?> {
            return arrayOfNulls(size)
        }
    }

}
