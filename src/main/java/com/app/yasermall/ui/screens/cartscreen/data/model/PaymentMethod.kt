package com.app.yasermall.ui.screens.cartscreen.data.model

import com.app.yasermall.ui.screens.homeScreen.data.model.ListItemTypes
import com.google.gson.annotations.SerializedName
import com.haizo.generaladapter.model.ListItem
import com.haizo.generaladapter.model.ListItemType

class PaymentMethod(
    /**
     * One of the CheckoutType ids: cod, vod or vep.
     */
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("name")
    var name: String? = null,

    /**
     * Card types offered for card on delivery (vod).
     */
    @SerializedName("cards")
    var cards: ArrayList<CardOnDeliveryType>? = null,
    var isSelected: Boolean = false
) : ListItem {
    override var listItemType: ListItemType? = ListItemTypes.ITEM_PAYMENT_METHOD
}
