/*
 * Wishlist call result: the new wishlist status and a total, each null when the response leaves it
 * out.
 */
package com.app.yasermall.ui.screens.product.data.model

import com.google.gson.annotations.SerializedName

class WishlistResult {
    @SerializedName("wishlist_status")
    var wishlistStatus: Boolean? = null

    @SerializedName("total")
    var total: String? = null

}
