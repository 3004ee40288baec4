/*
 * Drives the cart through one CartsViewModel and blocks on each result with await. Every test
 * starts from a logged-in session with an emptied cart, so no line or total carries over from
 * another test. Each test adds products and then reads the cart back, through getViewCart or the
 * update response. It then checks per-line totals, the subtotal, the line count, or the error the
 * server returned.
 */
package com.app.yasermall.ui.screens.cartscreen

import com.app.yasermall.TestSupport
import com.app.yasermall.await
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.ui.screens.bottomSheetScreens.data.modle.CartRequest
import com.app.yasermall.ui.screens.cartscreen.data.CartsRepository
import com.app.yasermall.ui.screens.cartscreen.data.CartsViewModel
import com.app.yasermall.ui.screens.cartscreen.data.model.UpdateCartRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Add to cart, the cart, its update and deletion, through CartsViewModel against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CartTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own view model.
     */
    private val carts = CartsViewModel(CartsRepository())

    @Before
    fun emptyCart() {
        TestSupport.login()
        TestSupport.emptyCart()
    }

    /**
     * Builds a CartRequest from the product id, the quantity and any option-id to value-id pairs.
     * It returns the awaited result without checking its status, so callers can assert on refusals
     * as well as successes.
     */
    private fun add(productId: String, qty: Double, options: Map<String, String> = emptyMap()) =
        carts.addToCart(CartRequest().apply { id = productId; quantity = qty; this.options.putAll(options) }).await()

    @Test
    fun cartTotalsUseSpecialPricesAndCountKgLinesOnce() {
        add("101", 2.0) // bananas by weight: 1.20, special 0.99
        add("107", 1.0, mapOf("701" to "7012")) // halloumi, 500 g pack: +100 % of 1.50
        val cart = carts.getViewCart().await().data!!
        // 2.0 at the special price 0.99 gives 1.98, not 2 × 1.20 = 2.40.
        assertEquals(1.98, cart.products!!.single { it.productId == "101" }.total!!, 1e-9)
        // The option doubles the 1.50 base, so one pack costs 3.00.
        assertEquals(3.0, cart.products!!.single { it.productId == "107" }.total!!, 1e-9)
        // 1.98 + 3.00 = 4.98.
        assertEquals(4.98, cart.subTotalAmount, 1e-9)
        assertEquals(2.0, cart.totalProducts, 0.0) // one kg line + one piece
    }

    @Test
    fun addToCartRefusesWhatTheStoreCannotSell() {
        val outOfStock = add("110", 1.0, mapOf("1001" to "10011"))
        assertEquals(Status.ERROR, outOfStock.status)
        assertEquals(422, outOfStock.code)
        assertEquals("This product is out of stock.", outOfStock.error!!.message)

        val noOption = add("105", 1.0)
        assertEquals("Please choose the required options.", noOption.error!!.message)

        val offStep = add("101", 0.7) // bananas go by 0.5 kg
        assertEquals("Invalid quantity.", offStep.error!!.message)

        // None of the three refused adds left a line in the cart.
        assertTrue(carts.getViewCart().await().data!!.products!!.isEmpty())
    }

    @Test
    fun updateCartChangesTheQuantityAndTotals() {
        add("111", 1.0)
        val key = carts.getViewCart().await().data!!.products!!.single().key!!
        // The quantity is keyed by the cart line's key, not the product id, and it is sent as a
        // string.
        val updated = carts.updateCart(UpdateCartRequest().apply { quantity[key] = 3.0.toString() }).await()
        assertEquals(Status.SUCCESS, updated.status)
        val line = updated.data!!.cart.products!!.single()
        assertEquals(3.0, line.quantity!!, 0.0)
        // Three units make 11.25, so each unit costs 3.75.
        assertEquals(11.25, updated.data!!.cart.totalPrice, 1e-9)
    }
}
