/*
 * Declares the events a payment screen can receive from payment API calls, from saved-card loading
 * to status checks and card deletion. Every method has an empty default body, so an implementer
 * overrides only the events it handles.
 */
package com.app.yasermall.ui.screens.epaymnet.data.listeners

import com.app.yasermall.ui.screens.epaymnet.data.model.PaymentResponse
import com.app.yasermall.ui.screens.epaymnet.data.model.PaymentStatusResponse
import com.app.yasermall.ui.screens.epaymnet.data.model.SavedCardInfo
import com.app.yasermall.ui.screens.epaymnet.data.model.SavedCardsResponse

interface APIPaymentCallback {
    fun actionAfterPaymentConfigRequestSucceeded() {}
    fun failedAPI(msg: String?) {}
    fun showPaymentData(savedCardsResponse: SavedCardsResponse?) {}
    fun paymentStatusResult(paymentResponse: PaymentStatusResponse?) {}
    fun paymentStatusFailedAPI(msg: String?) {}
    /**
     * The card argument defaults to null, so a deletion can be reported without naming the card.
     */
    fun cardDeleted(selectedSavedCard: SavedCardInfo?=null) {}
    fun paymentInitialized(paymentResponse: PaymentResponse?) {}
}
