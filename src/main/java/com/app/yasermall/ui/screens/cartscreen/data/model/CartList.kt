/*
 * Wraps a single non-null Cart in the property cart.
 */
package com.app.yasermall.ui.screens.cartscreen.data.model

class CartList(val cart: Cart)
