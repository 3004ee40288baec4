/*
 * Gson model of one card type offered for card on delivery, shown as a list row; isSelected has no
 * JSON key and holds the choice locally.
 */
package com.app.yasermall.ui.screens.cartscreen.data.model

import com.app.yasermall.ui.screens.homeScreen.data.model.ListItemTypes
import com.google.gson.annotations.SerializedName
import com.haizo.generaladapter.model.ListItem
import com.haizo.generaladapter.model.ListItemType

class CardOnDeliveryType(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("icon_url")
    var iconUrl: String? = null,
    var isSelected: Boolean = false
) : ListItem {
    /**
     * Fixed row type by which the list adapter picks this item's layout.
     */
    override var listItemType: ListItemType? = ListItemTypes.ITEM_CARD_ON_DELIVERY_TYPE
}
