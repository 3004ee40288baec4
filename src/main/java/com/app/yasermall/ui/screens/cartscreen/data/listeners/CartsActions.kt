/*
 * Declares the callbacks a cart list row uses to ask for deleting or editing a product in the
 * cart.
 */
package com.app.yasermall.ui.screens.cartscreen.data.listeners

import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.haizo.generaladapter.interfaces.BaseActionCallback

interface CartsActions : BaseActionCallback {
    fun deleteProduct(productCart: Product)
    fun editProduct(productCart: Product)
}
