/*
 * Gson model holding the id read from the checkout_id key.
 */
package com.app.yasermall.ui.screens.epaymnet.data.model

import com.google.gson.annotations.SerializedName

class PaymentResponse {

    @SerializedName("checkout_id")
    var checkoutId: String? = null
}
