package com.app.yasermall.ui.screens.cartscreen

import android.os.Bundle
import android.os.Parcel
import com.app.yasermall.TestSupport
import com.app.yasermall.await
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.ui.screens.bottomSheetScreens.data.modle.CartRequest
import com.app.yasermall.ui.screens.cartscreen.data.CartsRepository
import com.app.yasermall.ui.screens.cartscreen.data.CartsViewModel
import com.app.yasermall.ui.screens.cartscreen.data.model.Cart
import com.app.yasermall.ui.screens.cartscreen.data.model.CheckoutRequest
import com.app.yasermall.ui.screens.cartscreen.data.model.CouponRequest
import com.app.yasermall.ui.screens.orderHistory.data.OrderHistoryRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneId

/** Checkout through CartsViewModel: delivery methods, slots, amount type, coupons and placing the order. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {

    private val carts = CartsViewModel(CartsRepository())

    @Before
    fun emptyCart() {
        TestSupport.login()
        TestSupport.emptyCart()
    }

    private fun add(productId: String, qty: Double) =
        assertEquals(Status.SUCCESS, carts.addToCart(CartRequest().apply { id = productId; quantity = qty }).await().status)

    private fun coupon(code: String, deliveryType: String? = "3") =
        carts.applyCoupon(CouponRequest().apply { coupon = code; couponDeliveryType = deliveryType }).await()

    /** Normal delivery to address 1 at tomorrow's first slot. */
    private fun request(payment: String = "cod") = CheckoutRequest().apply {
        val day = carts.getDateTimeSlots("normal").await().data!!.timeslots!![0]
        address_id = "1"; deliveryMethodId = "3"; paymentMethod = payment
        deliverydate = day.date; timeSlots = day.slots!![0].soltId
    }

    @Test
    fun deliveryMethodsDependOnTheAddress() {
        val near = carts.getDeliveryMethodsByAddress("1").await().data!!
        assertEquals(listOf("1", "2", "3", "4"), near.filter { it.isEnabled }.map { it.deliveryMethodId })
        val prime = near.single { it.deliveryMethodId == "1" }
        assertEquals(listOf("cod", "vod", "vep"), prime.paymentMethods!!.map { it.id })
        assertEquals(listOf("Visa", "Mastercard"), prime.paymentMethods!!.single { it.id == "vod" }.cards!!.map { it.name })

        val far = carts.getDeliveryMethodsByAddress("2").await().data!!
        assertEquals(listOf("Normal"), far.filter { it.isEnabled }.map { it.name })
    }

    @Test
    fun dateTimeSlotsComeFromTheMethodsCalendar() {
        val normal = carts.getDateTimeSlots("normal").await().data!!.timeslots!!
        assertEquals(7, normal.size)
        assertEquals(LocalDate.now(ZoneId.of("Asia/Amman")).plusDays(1).toString(), normal[0].date)
        assertEquals(listOf("1", "2", "3", "4", "5", "6"), normal[0].slots!!.map { it.soltId })

        // No method name: the generic endpoint, not the per-method one with an empty name.
        assertEquals(Status.SUCCESS, carts.getDateTimeSlots("").await().status)
    }

    @Test
    fun paymentAmountTypeIsRead() {
        assertEquals("TOTAL", carts.getPaymentAmountType().await().data!!.paymentAmountType)
    }

    /** A coupon waives fees only (all the app's Coupon carries): the cart total stays the products' sum. */
    @Test
    fun applyAndRemoveCouponWaiveTheFeesOnly() {
        add("111", 3.0) // 11.25
        val applied = coupon("free10")
        assertEquals(Status.SUCCESS, applied.status)
        assertEquals(listOf("FREE10", true, true), applied.data!!.coupon!!.let { listOf(it.code, it.freeDeliveryFees, it.freeServiceFees) })
        assertEquals(11.25, applied.data!!.cart!!.totalPrice, 1e-9)

        val removed = carts.removeCoupon(CouponRequest()).await().data!!
        assertNull(removed.coupon)
        assertEquals(11.25, removed.cart!!.totalPrice, 1e-9)
    }

    @Test
    fun couponsAreRefusedWithTheStoresMessage() {
        add("111", 2.0) // 7.50
        val unknown = coupon("NOPE")
        assertEquals(422, unknown.code)
        assertEquals("This coupon code is not valid.", unknown.error!!.message)
        assertEquals("Your cart total is below this coupon's minimum.", coupon("FREE10").error!!.message)
        assertEquals("This coupon is not valid for the chosen delivery method.", coupon("FREEDEL", "2").error!!.message)
        assertNull(carts.getViewCart().await().data!!.coupon)
    }

    @Test
    fun aOncePerCustomerCouponWaivesTheOrdersDeliveryThenIsRefused() {
        add("111", 3.0) // 11.25
        assertEquals(Status.SUCCESS, coupon("WELCOME").status)
        val orderId = carts.checkoutOrder(request()).await().data!!.orderId!!
        val order = OrderHistoryRepository().getOrderByID(orderId).await().data!!
        assertEquals(true, order.isFreeDeliveryFees)
        assertEquals(11.5, order.totalPrice!!, 1e-9) // + 0.25 service, no delivery

        add("111", 3.0)
        assertEquals("You have already used this coupon.", coupon("WELCOME").error!!.message)
    }

    @Test
    fun theCartWithItsCouponReachesTheCheckoutScreenThroughAParcel() {
        add("111", 3.0)
        assertEquals(Status.SUCCESS, carts.addToCart(CartRequest().apply { id = "105"; quantity = 1.0; options["501"] = "5012" }).await().status)
        coupon("FREE10")
        val cart = carts.getViewCart().await().data!!
        val parcel = Parcel.obtain()
        Bundle().apply { putParcelable("cartData", cart) }.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = parcel.readBundle(Cart::class.java.classLoader)!!.getParcelable("cartData", Cart::class.java)!!
        parcel.recycle()

        assertEquals(cart.products!!.map { it.key }, read.products!!.map { it.key })
        assertEquals("501", read.products!![1].options!!.single().productOptionId)
        assertEquals(cart.totalPrice, read.totalPrice, 0.0)
        assertEquals(cart.subTotalAmount, read.subTotalAmount, 0.0)
        assertEquals("FREE10", read.coupon!!.code)
    }

    @Test
    fun checkoutIsRefusedUntilTheChoicesAreComplete() {
        assertEquals("Your cart is empty.", carts.checkoutOrder(request()).await().error!!.message)
        add("106", 1.0)
        val primeFar = request().apply { address_id = "2"; deliveryMethodId = "1" }
        assertEquals("Please choose an available delivery method.", carts.checkoutOrder(primeFar).await().error!!.message)
        val noSlot = request().apply { timeSlots = null }
        assertEquals("Please choose an available delivery date and time.", carts.checkoutOrder(noSlot).await().error!!.message)
        val cardOnDeliveryNoType = request("vod")
        assertEquals("Please choose a card type.", carts.checkoutOrder(cardOnDeliveryNoType).await().error!!.message)
        assertEquals(1, carts.getViewCart().await().data!!.products!!.size)
    }
}
