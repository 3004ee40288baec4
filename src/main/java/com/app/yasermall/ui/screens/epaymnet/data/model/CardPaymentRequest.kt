package com.app.yasermall.ui.screens.epaymnet.data.model

/**
 * New-card fields as typed, before they are handed to the payment SDK.
 */
class CardPaymentRequest {
    var cardNumber: String? = null
    var brand: String? = null
    var cardHolder: String? = null
    var expiryMonth: String? = null
    var expiryYear: String? = null
    var cvv: String? = null
}
