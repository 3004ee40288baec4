package com.app.yasermall.ui.screens.orderHistory.data.model

import com.google.gson.annotations.SerializedName

class PaymentTransaction {
    /**
     * SUB_TOTAL when only the subtotal was paid online, TOTAL otherwise.
     */
    @SerializedName("paymentAmountType")
    var paymentAmountType: String? = null

    @SerializedName("amount")
    var amount: Double? = null
}
