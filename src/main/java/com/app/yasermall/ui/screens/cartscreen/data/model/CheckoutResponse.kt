/*
 * Holds the order id returned from a checkout, which stays null until it is set.
 */
package com.app.yasermall.ui.screens.cartscreen.data.model

import com.google.gson.annotations.SerializedName

class CheckoutResponse {

    @SerializedName("order_id")
    var orderId: String? = null
}
