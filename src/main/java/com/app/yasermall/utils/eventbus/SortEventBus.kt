/*
 * Wraps a single mutable ProductSort value passed at construction.
 */
package com.app.yasermall.utils.eventbus

import com.app.yasermall.ui.screens.product.data.model.ProductSort

class SortEventBus(var productSort: ProductSort) {
}
