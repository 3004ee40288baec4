package com.app.yasermall.ui.screens.epaymnet.data.model

import com.google.gson.annotations.SerializedName

class PaymentStatusResponse {
    /**
     * Any non-null value means the payment failed.
     */
    @SerializedName("error")
    var error: Any? = null
}
