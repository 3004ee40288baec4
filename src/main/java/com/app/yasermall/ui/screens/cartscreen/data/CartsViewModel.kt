/*
 * Gives screens the cart operations by passing each call straight to the injected CartsRepository
 * and returning its result unchanged. It adds no state and no transformation. The same repository
 * is also handed to BaseViewModel's constructor.
 */
package com.app.yasermall.ui.screens.cartscreen.data

import com.app.yasermall.ui.base.BaseViewModel
import com.app.yasermall.ui.screens.bottomSheetScreens.data.modle.CartRequest
import com.app.yasermall.ui.screens.cartscreen.data.model.CheckoutRequest
import com.app.yasermall.ui.screens.cartscreen.data.model.CouponRequest
import com.app.yasermall.ui.screens.cartscreen.data.model.UpdateCartRequest

class CartsViewModel(private val cartsRepository: CartsRepository) : BaseViewModel(cartsRepository){

    fun getViewCart() = cartsRepository.getViewCart()
    fun addToCart(cartRequest: CartRequest)  =  cartsRepository.addToCart(cartRequest)

    fun deleteProductFromCart(key: String) = cartsRepository.deleteProductFromCart(key)

    fun updateCart(updateCartRequest: UpdateCartRequest) = cartsRepository.updateCart(updateCartRequest)

    /**
     * The null default is forwarded as it is, so omitting methodName reaches the repository's
     * no-argument slot endpoint.
     */
    fun getDateTimeSlots(methodName: String? = null) = cartsRepository.getDateTimeSlots(methodName)

    fun getDeliveryMethodsByAddress(addressId: String) = cartsRepository.getDeliveryMethodsByAddress(addressId)

    fun checkoutOrder(checkoutRequest: CheckoutRequest) = cartsRepository.checkoutOrder(checkoutRequest)

    fun applyCoupon(couponRequest: CouponRequest) = cartsRepository.applyCoupon(couponRequest)

    fun removeCoupon(couponRequest: CouponRequest) = cartsRepository.removeCoupon(couponRequest)

    fun getPaymentAmountType() = cartsRepository.getPaymentAmountType()
}
