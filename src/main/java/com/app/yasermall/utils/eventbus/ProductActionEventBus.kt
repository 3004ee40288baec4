/*
 * Pairs a Product with a callAPI flag, both of them mutable.
 */
package com.app.yasermall.utils.eventbus

import com.app.yasermall.ui.screens.homeScreen.data.model.Product

class ProductActionEventBus(var item: Product, var callAPI: Boolean) {
}
