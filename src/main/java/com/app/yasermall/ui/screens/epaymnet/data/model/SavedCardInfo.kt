/*
 * Represents one saved card read from JSON. It serves both as a row in the generic adapter and as
 * a Parcelable. Equality and hashing use only id, so collections treat two instances with the same
 * id as one card, even when their selection or card data differ.
 */
package com.app.yasermall.ui.screens.epaymnet.data.model

import android.os.Parcelable
import com.app.yasermall.ui.screens.homeScreen.data.model.ListItemTypes
import com.google.gson.annotations.SerializedName
import com.haizo.generaladapter.model.ListItem
import com.haizo.generaladapter.model.ListItemType
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class SavedCardInfo(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("registration_id")
    var registrationId: String? = null,

    @SerializedName("customer_id")
    var customerId: String? = null,

    @SerializedName("card_data")
    var cardData: CardData? = null,
    @SerializedName("status")
    var status: String? = null,
    var isSelected: Boolean = false
) : ListItem, Parcelable {
    /**
     * This property is left out of the parcel, so an unparcelled instance gets its initializer
     * value again, the credit card row type.
     */
    @IgnoredOnParcel
    override var listItemType: ListItemType? =
        ListItemTypes.ITEM_CREDIT_CARD_METHOD

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SavedCardInfo

        // Two cards whose ids are both null count as equal here.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, which stays consistent with equals treating null ids as equal.
        return id?.hashCode() ?: 0
    }
}
