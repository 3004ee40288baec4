/*
 * Carries one mutable flag, isReCallCarts, defaulting to false.
 */
package com.app.yasermall.ui.screens.cartscreen.data.model

class ReCallCartsEventBus(
    var isReCallCarts: Boolean = false
)
