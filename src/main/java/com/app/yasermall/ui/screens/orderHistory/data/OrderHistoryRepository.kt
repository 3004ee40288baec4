/*
 * Fetches order-history data from the network for the order screens. Each method builds its own
 * NetworkBoundResource whose createCall asks WebServiceManager for one endpoint, and returns
 * asLiveData so callers observe Resource states rather than raw responses. No request object is
 * reused, so every call issues a separate request and returns its own LiveData.
 */
package com.app.yasermall.ui.screens.orderHistory.data

import androidx.lifecycle.LiveData

import com.app.yasermall.data.network.NetworkBoundResource
import com.app.yasermall.data.network.models.ApiResponse
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.data.network.webServices.WebServiceManager
import com.app.yasermall.ui.base.BaseRepository
import com.app.yasermall.ui.screens.orderHistory.data.model.OrderDetailedResponse
import com.app.yasermall.ui.screens.orderHistory.data.model.OrderResponse

class OrderHistoryRepository : BaseRepository() {
    fun getOrders(): LiveData<Resource<OrderResponse>> {
        // The response and result types are the same, so the body needs no conversion before it is
        // wrapped in a Resource.
        return object : NetworkBoundResource<OrderResponse, OrderResponse>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<OrderResponse>> {

                return WebServiceManager.myWebServices.getOrders()
            }
        }.asLiveData()
    }

    fun getOrdersUnavailable(): LiveData<Resource<OrderResponse>> {
        return object : NetworkBoundResource<OrderResponse, OrderResponse>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<OrderResponse>> {

                return WebServiceManager.myWebServices.getOrdersUnavailable()
            }
        }.asLiveData()
    }

    /**
     * orderId is captured by the anonymous object and sent unchanged to getOrderById when
     * createCall runs.
     */
    fun getOrderByID(orderId: String): LiveData<Resource<OrderDetailedResponse>> {
        return object : NetworkBoundResource<OrderDetailedResponse, OrderDetailedResponse>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<OrderDetailedResponse>> {

                return WebServiceManager.myWebServices.getOrderById(orderId)
            }
        }.asLiveData()
    }
}
