package com.app.yasermall.ui.screens.epaymnet

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.yasermall.R
import com.app.yasermall.TestSupport
import com.app.yasermall.await
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.ui.screens.bottomSheetScreens.data.modle.CartRequest
import com.app.yasermall.ui.screens.cartscreen.data.CartsRepository
import com.app.yasermall.ui.screens.cartscreen.data.model.CheckoutRequest
import com.app.yasermall.ui.screens.epaymnet.data.EpaymentOption
import com.app.yasermall.ui.screens.epaymnet.data.PaymentRepository
import com.app.yasermall.ui.screens.orderHistory.data.OrderHistoryRepository
import com.app.yasermall.ui.screens.successFailed.SuccessFailedActivity
import com.app.yasermall.ui.screens.successFailed.data.ActionStatus
import com.app.yasermall.ui.screens.successFailed.data.SuccessFailedOption
import com.oppwa.mobile.connect.provider.OppPaymentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Online card payment: checkout id, payment status, and the payment screen with its helper. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {

    private val payment = PaymentViewModel(PaymentRepository())

    @Before
    fun login() {
        TestSupport.login()
    }

    /** Places an order of one croissant to address 1 by Normal delivery at its first slot; returns its id. */
    private fun placeOrder(paymentMethod: String): String {
        TestSupport.emptyCart()
        val carts = CartsRepository()
        assertEquals(Status.SUCCESS, carts.addToCart(CartRequest().apply { id = "109"; quantity = 1.0 }).await().status)
        val day = carts.getDateTimeSlots("normal").await().data!!.timeslots!![0]
        val request = CheckoutRequest().apply {
            address_id = "1"; deliveryMethodId = "3"; this.paymentMethod = paymentMethod
            deliverydate = day.date; timeSlots = day.slots!![0].soltId
        }
        return carts.checkoutOrder(request).await().data!!.orderId!!
    }

    private fun checkoutId(orderId: String) = payment.initializePayment(orderId, "1").await().data!!.checkoutId!!

    @Test
    fun initializePaymentGivesACheckoutIdAndAnUnpaidOrderReadsAsFailed() {
        val orderId = placeOrder("vep")
        val checkoutId = checkoutId(orderId)
        assertTrue(checkoutId.isNotEmpty())

        val status = payment.requestPaymentStatus("/checkouts/$checkoutId/payment").await()
        assertEquals(Status.ERROR, status.status)
        assertEquals(422, status.code)
        assertEquals("The payment was not completed.", status.error!!.message)
        assertEquals("FAILED", OrderHistoryRepository().getOrderByID(orderId).await().data!!.paymentStatus)
    }

    @Test
    fun aPaidOrderReadsAsPaidWithItsTransaction() {
        val orderId = placeOrder("vep")
        val checkoutId = checkoutId(orderId)
        TestSupport.server.markOrderPaid(orderId)

        val status = payment.requestPaymentStatus("/checkouts/$checkoutId/payment").await()
        assertEquals(Status.SUCCESS, status.status)
        assertNull(status.data!!.error)
        val order = OrderHistoryRepository().getOrderByID(orderId).await().data!!
        assertEquals("SUCCESS_DB", order.paymentStatus)
        assertEquals("TOTAL", order.lastTransaction!!.paymentAmountType)
        assertEquals(order.totalPrice!!, order.lastTransaction!!.amount!!, 1e-9)
        assertEquals("This order is already paid.", payment.initializePayment(orderId, "1").await().error!!.message)
    }

    @Test
    fun aCashOrderCannotBePaidOnline() {
        val cash = payment.initializePayment(placeOrder("cod"), "1").await()
        assertEquals(422, cash.code)
        assertEquals("This order is not paid online.", cash.error!!.message)
    }

    /** Opens the payment screen for the order, picks the saved card and taps Pay. */
    private fun payWithSavedCard(orderId: String): EpaymentActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, EpaymentActivity::class.java).putExtra("e_paymentOption_key", EpaymentOption(orderId, "Home"))
        val activity = Robolectric.buildActivity(EpaymentActivity::class.java, intent).setup().get()
        val cards = { activity.findViewById<RecyclerView?>(R.id.cardsRV) } // the included list takes the include's id
        settle { cards()?.childCount == 1 }
        tap(cards()!!.getChildAt(0))
        tap(activity.findViewById<View>(R.id.payBtnLayout).findViewById(R.id.addToCartBtn))
        return activity
    }

    private fun tap(view: View) {
        Thread.sleep(1100) // the app lets one tap through per second
        view.performClick()
        TestSupport.idle()
    }

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            TestSupport.idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theCardTransactionFailsThroughThePaymentProvider() {
        val orderId = placeOrder("vep")
        val activity = payWithSavedCard(orderId)
        settle { !ShadowDialog.getLatestDialog().isShowing }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // The checkout was prepared and the card submitted, but no payment status was asked for.
        val fragment = activity.supportFragmentManager.findFragmentByTag("EPaymentFragment")!!
        val option = EPaymentFragment::class.java.getDeclaredField("epaymentOption").apply { isAccessible = true }.get(fragment) as EpaymentOption
        assertTrue(option.checkoutId!!.isNotEmpty())
        assertEquals("PENDING", OrderHistoryRepository().getOrderByID(orderId).await().data!!.paymentStatus)
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    /** A failed card transaction tells the user why. */
    @Test
    fun aFailedCardTransactionShowsItsError() {
        payWithSavedCard(placeOrder("vep"))
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The payment was not processed.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCompletedTransactionOnAnUnpaidOrderOpensTheFailureScreen() {
        OppPaymentProvider.setTestTransactionsSucceed(true)
        try {
            val activity = payWithSavedCard(placeOrder("vep"))
            settle { activity.isFinishing }
            assertTrue(activity.isFinishing)
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(SuccessFailedActivity::class.java.name, next.component!!.className)
            val option = next.getParcelableExtra("success_failed_option_key", SuccessFailedOption::class.java)!!
            assertEquals(ActionStatus.FAILED, option.actionStatus)
            assertEquals("The payment was not completed.", option.errorMsg)
        } finally {
            OppPaymentProvider.setTestTransactionsSucceed(false)
        }
    }
}
