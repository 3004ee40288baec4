/*
 * Wraps a list of orders under the JSON key orderData.
 */
package com.app.yasermall.ui.screens.orderHistory.data.model

class OrderResponse {

    var orderData : ArrayList<Order>? =null

}
