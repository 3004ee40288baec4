/*
 * Checkout request body whose properties Gson serializes under the SerializedName keys. Every
 * property is nullable and starts as null, so the caller fills in only what applies.
 */
package com.app.yasermall.ui.screens.cartscreen.data.model

import com.google.gson.annotations.SerializedName

class CheckoutRequest {
    @SerializedName("payment_method")
    var paymentMethod: String? = null

    @SerializedName("shipping_method")
    var shippingMethod: String? = null

    @SerializedName("delivery_method_id")
    var deliveryMethodId: String? = null

    @SerializedName("time_slots")
    var timeSlots: String? = null

    @SerializedName("address_id")
    var address_id: String? = null

    @SerializedName("deliverydate")
    var deliverydate: String? = null

    @SerializedName("comment")
    var comment: String? = null

    @SerializedName("payment_card_type_id")
    var paymentCardTypeId: String? = null

    /**
     * Fees and distance are sent as Doubles, while ids, the date and the slots are sent as
     * Strings.
     */
    @SerializedName("delivery_fees")
    var deliveryFees: Double? = null

    @SerializedName("service_fees")
    var serviceFees: Double? = null

    @SerializedName("distance_km")
    var distanceKm: Double? = null
}
