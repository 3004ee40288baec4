/*
 * Exercises the wishlist through WishlistViewModel against the test server. Each test logs in with
 * its own phone so their lists do not mix. An add or remove returns the product's new heart state
 * and the list's size as a string, and the list and the product's own info are then read back to
 * confirm the change.
 */
package com.app.yasermall.ui.screens.wishlist

import com.app.yasermall.TestSupport
import com.app.yasermall.await
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.ui.screens.product.data.ProductRepository
import com.app.yasermall.ui.screens.product.data.model.WishlistRequest
import com.app.yasermall.ui.screens.wishlist.data.WishlistRepository
import com.app.yasermall.ui.screens.wishlist.data.WishlistViewModel
import com.app.yasermall.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Wishlist: the customer's list, and adding/removing through BaseViewModel's wishlist calls. */
@RunWith(RobolectricTestRunner::class)
class WishlistTest {

    @Test
    fun addingAndRemovingChangesTheListAndTheHeart() {
        TestSupport.login("0795550301")
        val viewModel = WishlistViewModel(WishlistRepository())

        val added = viewModel.addToWishList(WishlistRequest("101")).await().data!!
        assertEquals(true, added.wishlistStatus)
        assertEquals("1", added.total)
        assertEquals(listOf("101"), viewModel.getWishlist().await().data!!.wishlistData!!.map { it.productId })
        // The product info's own heart flag follows the wishlist too.
        assertEquals(true, ProductRepository().getProductInfo("101").await().data!!.wishlistStatus)

        val removed = viewModel.removeToWishList("101").await().data!!
        assertEquals(false, removed.wishlistStatus)
        // total is a count held as a string: "1" after the add and "0" after the remove.
        assertEquals("0", removed.total)
        assertEquals(emptyList<String>(), viewModel.getWishlist().await().data!!.wishlistData!!.map { it.productId })
    }

    @Test
    fun unknownProductOrGuestGetsAnErrorTheAppShows() {
        TestSupport.login("0795550302")
        val viewModel = WishlistViewModel(WishlistRepository())
        // An unknown id comes back as an ERROR resource carrying the server's message, not as a
        // thrown exception.
        val unknown = viewModel.addToWishList(WishlistRequest("999")).await()
        assertEquals(Status.ERROR, unknown.status)
        assertEquals("Product not found.", unknown.error!!.message)

        // A guest gets a session token from the authenticator but may not keep a wishlist.
        SessionManager.clearDataLogout()
        val guest = viewModel.getWishlist().await()
        assertEquals(Status.ERROR, guest.status)
        // After logout the call is refused with 403 and the message the app would show.
        assertEquals(403, guest.code)
        assertEquals("Please log in to continue.", guest.error!!.message)
    }
}
