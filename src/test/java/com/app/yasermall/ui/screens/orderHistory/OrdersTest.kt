/*
 * Checks order history, order details and the refund or replace of unavailable lines by calling
 * the view models directly, with no screens. Both view models are built per test instance, and the
 * @Before login gives their requests a customer session. waiting() reads the lines of order 1002
 * that still await a decision. assertUnavailableTabFollowsTheWaitingLines ties that list to
 * whether 1002 appears in the unavailable tab.
 */
package com.app.yasermall.ui.screens.orderHistory

import com.app.yasermall.TestSupport
import com.app.yasermall.await
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.ui.screens.bottomSheetScreens.data.modle.ReplaceItemRequest
import com.app.yasermall.ui.screens.orderHistory.data.OrderHistoryRepository
import com.app.yasermall.ui.screens.orderHistory.data.OrderHistoryViewModel
import com.app.yasermall.ui.screens.orderHistory.data.model.PaymentStatus
import com.app.yasermall.ui.screens.product.data.ProductRepository
import com.app.yasermall.ui.screens.product.data.ProductViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Order history, order details and the refund/replace of unavailable items (seeded order 1002,
 * whose lines 4 and 5 wait for a decision; each test settles one of them).
 */
@RunWith(RobolectricTestRunner::class)
class OrdersTest {

    private val orders = OrderHistoryViewModel(OrderHistoryRepository())
    private val products = ProductViewModel(ProductRepository())

    @Before
    fun login() {
        TestSupport.login()
    }

    @Test
    fun orderDetailsShowLinesFeesAndPaymentState() {
        // Order 1003 fixes the expected figures: totalPrice 5.35 is subTotal 4.1 plus delivery 1.0
        // plus service 0.25.
        val order = orders.getOrderByID("1003").await().data!!
        assertEquals(listOf("111", "108"), order.items!!.map { it.productId })
        assertEquals("well baked", order.items!![1].options!!.single().value)
        assertEquals(2.0, order.total!!, 0.0)
        // Computed sums of decimal prices need not equal the literal double exactly, hence the
        // 1e-9 tolerance here and on totalPrice.
        assertEquals(4.1, order.subTotal!!, 1e-9)
        assertEquals(1.0, order.deliveryFees!!, 0.0)
        assertEquals(0.25, order.serviceFees!!, 0.0)
        assertEquals(5.35, order.totalPrice!!, 1e-9)
        assertEquals(PaymentStatus.UN_PENDING_PAID, PaymentStatus.from(order.paymentStatus))

        // An unknown id still returns a resource rather than throwing; the HTTP code and the
        // server's message are carried on it.
        val unknown = orders.getOrderByID("999").await()
        assertEquals(404, unknown.code)
        assertEquals("Order not found.", unknown.error!!.message)
    }

    private fun waiting() = products.getUnavailableItems("1002").await().data!!.items!!

    /** Order 1002 is in the unavailable tab exactly while one of its lines still waits. */
    private fun assertUnavailableTabFollowsTheWaitingLines() {
        val tab = orders.getOrdersUnavailable().await().data!!.orderData!!
        // Every order in the unavailable tab must carry statusId 100, not only 1002.
        assertTrue(tab.all { it.statusId == 100 })
        // Checks both directions: if lines are waiting, 1002 is listed; if none are waiting, 1002
        // is gone.
        assertEquals(waiting().isNotEmpty(), tab.any { it.id == "1002" })
    }

    @Test
    fun refundingAnUnavailableItemTakesItOffTheOrder() {
        assertTrue(orders.getOrdersUnavailable().await().data!!.orderData!!.any { it.id == "1002" })
        val line = waiting().single { it.id == "4" }
        assertEquals("Out of stock", line.reasonForUnavailability)
        assertEquals(listOf("107", "111"), line.suggestedProducts!!.map { it.id })
        assertEquals("Whole", line.options!!.single { it.name == "Cut" }.value)
        val before = orders.getOrderByID("1002").await().data!!.totalPrice!!

        assertEquals(Status.SUCCESS, products.deleteProductItem("4", "1002").await().status)
        assertFalse(waiting().any { it.id == "4" })
        assertEquals(3.99, before - orders.getOrderByID("1002").await().data!!.totalPrice!!, 1e-9)
        assertUnavailableTabFollowsTheWaitingLines()
    }

    @Test
    fun replacingAnUnavailableItemRecordsTheReplacement() {
        assertEquals("Not fresh today", waiting().single { it.id == "5" }.reasonForUnavailability)
        // The out-of-stock product 110 is refused with the server's message before product 101 is
        // tried.
        val outOfStock = products.replaceProductItem("5", "1002", "110", ReplaceItemRequest(quantity = 1.0, options = hashMapOf("1001" to "10011"))).await()
        assertEquals("This product is out of stock.", outOfStock.error!!.message)

        assertEquals(Status.SUCCESS, products.replaceProductItem("5", "1002", "101", ReplaceItemRequest(quantity = 1.0)).await().status)
        assertFalse(waiting().any { it.id == "5" })
        val replaced = orders.getOrderByID("1002").await().data!!.replacedItems!!.single()
        assertEquals("102", replaced.oldProduct!!.productId)
        assertEquals("101", replaced.replacedProduct!!.productId)
        assertEquals(1.0, replaced.replacedProduct!!.quantity!!, 0.0)
        assertUnavailableTabFollowsTheWaitingLines()
    }
}
