/*
 * Carries the order id for an unavailable-items request; the id may be null.
 */
package com.app.yasermall.ui.screens.replaceProduct.data

data class UnavailableItemsRequest(
   var orderId: String?
)
