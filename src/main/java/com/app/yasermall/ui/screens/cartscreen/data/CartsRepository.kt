/*
 * Exposes the cart, checkout, coupon, delivery-slot and payment-type server calls as observable
 * results. Each of the ten methods builds a one-off anonymous NetworkBoundResource on the
 * appExecutors inherited from BaseRepository. Its createCall forwards the method's arguments to
 * the matching call on WebServiceManager.myWebServices, and the method returns asLiveData(). Both
 * type arguments are the same type in every method. Nothing is kept between calls, and each
 * invocation creates a new resource object.
 */
package com.app.yasermall.ui.screens.cartscreen.data

import com.app.yasermall.data.network.NetworkBoundResource
import com.app.yasermall.data.network.webServices.WebServiceManager
import com.app.yasermall.ui.base.BaseRepository
import com.app.yasermall.ui.screens.bottomSheetScreens.data.modle.CartRequest
import com.app.yasermall.ui.screens.bottomSheetScreens.data.modle.CartResponse
import com.app.yasermall.ui.screens.cartscreen.data.model.Cart
import com.app.yasermall.ui.screens.cartscreen.data.model.CartList
import com.app.yasermall.ui.screens.cartscreen.data.model.CheckoutRequest
import com.app.yasermall.ui.screens.cartscreen.data.model.CheckoutResponse
import com.app.yasermall.ui.screens.cartscreen.data.model.CouponRequest
import com.app.yasermall.ui.screens.cartscreen.data.model.CouponResponse
import com.app.yasermall.ui.screens.cartscreen.data.model.DateSlots
import com.app.yasermall.ui.screens.cartscreen.data.model.DeliveryMethodType
import com.app.yasermall.ui.screens.cartscreen.data.model.UpdateCartRequest
import com.app.yasermall.ui.screens.epaymnet.data.model.PaymentType

class CartsRepository : BaseRepository() {

    /**
     * The web call sits inside createCall, so the request is built only when the resource invokes
     * it, not when getViewCart itself runs.
     */
    fun getViewCart() = object : NetworkBoundResource<Cart, Cart>(appExecutors) {
        override fun createCall() = WebServiceManager.myWebServices.getViewCart()
    }.asLiveData()

    fun addToCart(cartRequest: CartRequest) = object : NetworkBoundResource<CartResponse, CartResponse>(appExecutors) {
        override fun createCall() = WebServiceManager.myWebServices.addToCart(cartRequest)
    }.asLiveData()

    /**
     * A cart line is removed by its key string. The reply is a CartList rather than a full Cart,
     * the same type that updateCart returns.
     */
    fun deleteProductFromCart(key: String) = object : NetworkBoundResource<CartList, CartList>(appExecutors) {
        override fun createCall() = WebServiceManager.myWebServices.deleteProductFromCart(key)
    }.asLiveData()

    fun updateCart(updateCartRequest: UpdateCartRequest) = object : NetworkBoundResource<CartList, CartList>(appExecutors) {
        override fun createCall() = WebServiceManager.myWebServices.updateCart(updateCartRequest)
    }.asLiveData()

    /**
     * A non-empty method name selects the other endpoint: getDateTimeSlots("pickup") calls
     * getNewDateTimeSlots("pickup"). Null or "" falls back to getDateTimeSlots() with no
     * arguments.
     */
    fun getDateTimeSlots(methodName: String? = null) = object : NetworkBoundResource<DateSlots, DateSlots>(appExecutors) {
        override fun createCall() = if(!methodName.isNullOrEmpty()) WebServiceManager.myWebServices.getNewDateTimeSlots(methodName) else WebServiceManager.myWebServices.getDateTimeSlots()
    }.asLiveData()

    /**
     * The payload for the given address id is a bare ArrayList of DeliveryMethodType rather than a
     * wrapper object.
     */
    fun getDeliveryMethodsByAddress(addressId: String) = object : NetworkBoundResource<ArrayList<DeliveryMethodType>, ArrayList<DeliveryMethodType>>(appExecutors) {
        override fun createCall() = WebServiceManager.myWebServices.getDeliveryMethodsByAddress(addressId)
    }.asLiveData()

    fun checkoutOrder(checkoutRequest: CheckoutRequest) = object : NetworkBoundResource<CheckoutResponse, CheckoutResponse>(appExecutors) {
        override fun createCall() = WebServiceManager.myWebServices.checkoutOrder(checkoutRequest)
    }.asLiveData()

    fun applyCoupon(couponRequest: CouponRequest) = object : NetworkBoundResource<CouponResponse, CouponResponse>(appExecutors) {
        override fun createCall() = WebServiceManager.myWebServices.applyCoupon(couponRequest)
    }.asLiveData()

    /**
     * Removal uses the same CouponRequest and CouponResponse models as applyCoupon.
     */
    fun removeCoupon(couponRequest: CouponRequest) = object : NetworkBoundResource<CouponResponse, CouponResponse>(appExecutors) {
        override fun createCall() = WebServiceManager.myWebServices.removeCoupon(couponRequest)
    }.asLiveData()

    fun getPaymentAmountType() = object : NetworkBoundResource<PaymentType, PaymentType>(appExecutors) {
        override fun createCall() = WebServiceManager.myWebServices.getPaymentAmountType()
    }.asLiveData()
}
