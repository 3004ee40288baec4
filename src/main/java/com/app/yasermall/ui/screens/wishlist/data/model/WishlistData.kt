/*
 * Gson model whose wishlistData JSON array becomes a Product list, and which stays null when the
 * field is absent.
 */
package com.app.yasermall.ui.screens.wishlist.data.model

import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.google.gson.annotations.SerializedName

class WishlistData {
    @SerializedName("wishlistData")
    var wishlistData: ArrayList<Product>? = null
}
