/*
 * Exposes the order-history repository calls to the UI unchanged: each method returns the
 * repository's LiveData directly, so each call starts a new request and callers handle the
 * Resource states themselves.
 */
package com.app.yasermall.ui.screens.orderHistory.data

import androidx.lifecycle.LiveData

import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.ui.base.BaseViewModel
import com.app.yasermall.ui.screens.orderHistory.data.model.OrderDetailedResponse
import com.app.yasermall.ui.screens.orderHistory.data.model.OrderResponse

class OrderHistoryViewModel(private val orderHistoryRepository: OrderHistoryRepository) :
    BaseViewModel(orderHistoryRepository) {
    fun getOrderHistory(): LiveData<Resource<OrderResponse>> {
        return orderHistoryRepository.getOrders()
    }

    fun getOrdersUnavailable(): LiveData<Resource<OrderResponse>> {
        return orderHistoryRepository.getOrdersUnavailable()
    }

    fun getOrderByID(orderId: String): LiveData<Resource<OrderDetailedResponse>> {
        return orderHistoryRepository.getOrderByID(orderId)
    }
}
