/*
 * Exposes each payment endpoint of WebServiceManager.myWebServices as LiveData of Resource by
 * wrapping it in a NetworkBoundResource built with appExecutors from BaseRepository. Every method
 * puts its request inside createCall, so request values are read when NetworkBoundResource runs
 * that call, not when the method returns. initializePayment sends billing data,
 * requestPaymentStatus sends a resource path, and getSavedCards and deleteCard handle stored
 * cards.
 */
package com.app.yasermall.ui.screens.epaymnet.data

import androidx.lifecycle.LiveData
import com.app.yasermall.data.network.models.GeneralResponse
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.data.network.NetworkBoundResource
import com.app.yasermall.data.network.models.ApiResponse
import com.app.yasermall.data.network.webServices.WebServiceManager
import com.app.yasermall.ui.base.BaseRepository
import com.app.yasermall.ui.screens.epaymnet.data.model.BillingDataRequest
import com.app.yasermall.ui.screens.epaymnet.data.model.PaymentResponse
import com.app.yasermall.ui.screens.epaymnet.data.model.PaymentStatusRequest
import com.app.yasermall.ui.screens.epaymnet.data.model.PaymentStatusResponse
import com.app.yasermall.ui.screens.epaymnet.data.model.SavedCardsResponse

class PaymentRepository: BaseRepository() {
    /**
     * All parameters default to null, and orderId and cardId go to the endpoint as they are.
     */
    fun initializePayment(orderId: String? = null, cardId: String? = null, epaymentOption: EpaymentOption? = null): LiveData<Resource<PaymentResponse>>{
        return object : NetworkBoundResource<PaymentResponse, PaymentResponse>(appExecutors){
            override fun createCall(): LiveData<ApiResponse<PaymentResponse>> {
                val param = BillingDataRequest()
                // User data is attached only when the email is non-empty. With a null or empty
                // email the body is a bare BillingDataRequest. Otherwise name, surname and address
                // are copied even if null; for example, email set and name null gives givenName
                // null.
                if (!epaymentOption?.email.isNullOrEmpty()) {
                    param.userDataRequest = BillingDataRequest.UserDataRequest().apply {
                        email = epaymentOption?.email
                        givenName = epaymentOption?.name
                        surname = epaymentOption?.surName
                        street = epaymentOption?.address
                    }
                }
                return WebServiceManager.myWebServices.initializePayment(orderId, cardId, param)
            }
        }.asLiveData()
    }

    fun getSavedCards(): LiveData<Resource<SavedCardsResponse>>{
        return object : NetworkBoundResource<SavedCardsResponse, SavedCardsResponse>(appExecutors){
            override fun createCall(): LiveData<ApiResponse<SavedCardsResponse>> {
                return WebServiceManager.myWebServices.getSavedCards()
            }
        }.asLiveData()
    }

    /**
     * The path is wrapped in PaymentStatusRequest and may be null, since that is its default.
     */
    fun requestPaymentStatus(resourcePath: String? = null): LiveData<Resource<PaymentStatusResponse>>{
        return object : NetworkBoundResource<PaymentStatusResponse, PaymentStatusResponse>(appExecutors){
            override fun createCall(): LiveData<ApiResponse<PaymentStatusResponse>> {
                return WebServiceManager.myWebServices.requestPaymentStatus(PaymentStatusRequest(resourcePath))
            }
        }.asLiveData()
    }

    /**
     * The registration id is required and passed straight to the delete endpoint.
     */
    fun deleteCard(registrationId: String): LiveData<Resource<GeneralResponse>>{
        return object : NetworkBoundResource<GeneralResponse, GeneralResponse>(appExecutors){
            override fun createCall(): LiveData<ApiResponse<GeneralResponse>> {
                return WebServiceManager.myWebServices.deleteCard(registrationId)
            }
        }.asLiveData()
    }
}
