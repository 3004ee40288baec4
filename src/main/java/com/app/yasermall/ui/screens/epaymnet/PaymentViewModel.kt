/*
 * View model that passes each payment operation, with its arguments unchanged, to the repository
 * it also hands to BaseViewModel, and returns the repository's result directly.
 */
package com.app.yasermall.ui.screens.epaymnet

import com.app.yasermall.ui.base.BaseViewModel
import com.app.yasermall.ui.screens.epaymnet.data.EpaymentOption
import com.app.yasermall.ui.screens.epaymnet.data.PaymentRepository

class PaymentViewModel(private val paymentRepository: PaymentRepository) :
    BaseViewModel(paymentRepository) {

    fun initializePayment(
        orderId: String? = null,
        cardId: String? = null,
        epaymentOption: EpaymentOption? = null
    ) =
        paymentRepository.initializePayment(orderId, cardId, epaymentOption)

    fun getSavedCards() = paymentRepository.getSavedCards()

    /**
     * A null resourcePath is forwarded as is; the repository decides how to handle it.
     */
    fun requestPaymentStatus(resourcePath: String? = null) =
        paymentRepository.requestPaymentStatus(resourcePath)

    fun deleteCard(registrationId: String) = paymentRepository.deleteCard(registrationId)

}
