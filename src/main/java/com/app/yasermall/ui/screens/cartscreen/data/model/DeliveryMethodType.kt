/*
 * Gson model of one delivery method row in the cart: its id, its fees, its distance, whether it is
 * enabled and the payment methods it allows. Fees and distance are nullable Doubles and stay null
 * when the response leaves them out. isSelected has no JSON key and starts false.
 */
package com.app.yasermall.ui.screens.cartscreen.data.model

import com.app.yasermall.ui.screens.homeScreen.data.model.ListItemTypes
import com.google.gson.annotations.SerializedName
import com.haizo.generaladapter.model.ListItem
import com.haizo.generaladapter.model.ListItemType

class DeliveryMethodType(
    @SerializedName("delivery_method_id")
    var deliveryMethodId: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("notes")
    var notes: String? = null,

    /**
     * Sent back as methodName when the date slots are asked for.
     */
    @SerializedName("type")
    var type: String? = null,

    @SerializedName("payment_methods")
    var paymentMethods: ArrayList<PaymentMethod>? = null,

    @SerializedName("delivery_fees")
    var deliveryFees: Double? = null,

    @SerializedName("service_fees")
    var serviceFees: Double? = null,

    @SerializedName("distance_km")
    var distanceKm: Double? = null,

    @SerializedName("is_enabled")
    var isEnabled: Boolean = false,
    var isSelected: Boolean = false
) : ListItem {
    /**
     * Fixed row type by which the list adapter picks this item's layout.
     */
    override var listItemType: ListItemType? = ListItemTypes.ITEM_DELIVERY_METHOD
}
