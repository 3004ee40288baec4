/*
 * Request body that carries the id of a single product for the wishlist.
 */
package com.app.yasermall.ui.screens.product.data.model

data class WishlistRequest (
    var product_id:String)
