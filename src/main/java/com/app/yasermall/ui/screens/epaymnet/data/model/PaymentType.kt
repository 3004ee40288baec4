/*
 * Gson model mapping the PAYMENT_AMOUNT_TYPE key to a nullable string.
 */
package com.app.yasermall.ui.screens.epaymnet.data.model

import com.google.gson.annotations.SerializedName

class PaymentType {

    @SerializedName("PAYMENT_AMOUNT_TYPE")
    var paymentAmountType:String?=null
}
