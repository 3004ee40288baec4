/*
 * Callbacks a checkout list item fires when a delivery method type or payment method is picked, or
 * when a payment method's note should be shown in a given text view.
 */
package com.app.yasermall.ui.screens.cartscreen.data.listeners

import com.app.yasermall.ui.screens.cartscreen.data.model.DeliveryMethodType
import com.app.yasermall.ui.screens.cartscreen.data.model.PaymentMethod
import com.app.yasermall.utils.customviews.CustomTextView
import com.haizo.generaladapter.interfaces.BaseActionCallback

interface CheckoutActions : BaseActionCallback {
    fun selectDeliveryMethodType(deliveryMethodType: DeliveryMethodType) = Unit
    fun showNoteOnPaymentMethodType(
        noteTV: CustomTextView,
        paymentMethod: PaymentMethod
    ) = Unit

    /**
     * The empty body makes this a no-op unless overridden, the same as the Unit defaults above.
     */
    fun selectPaymentMethodType(paymentMethod: PaymentMethod) {
    }
}
