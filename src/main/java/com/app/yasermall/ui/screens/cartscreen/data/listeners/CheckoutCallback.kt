/*
 * Results a checkout flow reports back to its screen: date and time slots, delivery methods,
 * addresses, coupon apply, remove and failure outcomes, order success or error, a payment amount
 * type, and a request to check connectivity. Only setDateTimeSlots, setDeliveryMethods,
 * checkNetworkConnectivity and showAdresses are abstract, and the rest default to no-ops.
 */
package com.app.yasermall.ui.screens.cartscreen.data.listeners

import com.app.yasermall.ui.screens.address.data.model.AddressResponse
import com.app.yasermall.ui.screens.cartscreen.data.model.CheckoutResponse
import com.app.yasermall.ui.screens.cartscreen.data.model.CouponResponse
import com.app.yasermall.ui.screens.cartscreen.data.model.DateSlots
import com.app.yasermall.ui.screens.cartscreen.data.model.DeliveryMethodType

interface CheckoutCallback {
    fun setDateTimeSlots(data: DateSlots)

    fun applyCouponCallback(couponResponse: CouponResponse) = Unit

    fun removeCouponCallback(
        deliveryMethodType: DeliveryMethodType? = null,
        couponResponse: CouponResponse
    ) = Unit

    fun checkoutOrderCallback(checkoutResponse: CheckoutResponse) = Unit

    fun checkoutOrderErrorCallback(redirect: String? = null) = Unit

    fun failedCouponCallback() = Unit
    fun setDeliveryMethods(data: ArrayList<DeliveryMethodType>)
    fun checkNetworkConnectivity()
    fun showAdresses(
        addressResponses: ArrayList<AddressResponse>,
        isAddedNewAddress: Boolean = false
    )

    fun setPaymentAmountType(paymentAmountType: String? = null) = Unit
}
