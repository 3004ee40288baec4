/*
 * Connects a fragment to PaymentViewModel for card payments and reports results through an
 * APIPaymentCallback. Each method asks the view model for a LiveData of Resource, observes it with
 * the fragment as lifecycle owner, skips LOADING, sends a SUCCESS with non-null data to a
 * result-specific callback method and anything else to failedAPI with the error message.
 * requestPaymentStatus also announces success on EventBus and separates status code 422 failures.
 */
package com.app.yasermall.ui.screens.epaymnet.data

import androidx.lifecycle.LiveData
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.epaymnet.PaymentViewModel
import com.app.yasermall.ui.screens.epaymnet.data.listeners.APIPaymentCallback
import com.app.yasermall.ui.screens.epaymnet.data.model.PaymentResponse
import com.app.yasermall.ui.screens.epaymnet.data.model.SavedCardInfo
import com.app.yasermall.ui.screens.epaymnet.data.model.UpdateOrderEventBus
import org.greenrobot.eventbus.EventBus

class EPaymentDataHelper(
    var baseFragment: BaseFragment,
    var apiPaymentCallback: APIPaymentCallback?
) {

    /**
     * Obtained once, when the helper is constructed, through the fragment's getViewModel with a
     * PaymentViewModelFactory.
     */
    private val paymentViewModel = baseFragment.getViewModel(
        PaymentViewModel::class.java,
        PaymentViewModelFactory()
    )

    /**
     * Holds the LiveData from the most recent initializePayment call.
     */
    private var initializePayment: LiveData<Resource<PaymentResponse>>? = null

    fun initializePayment(
        orderId: String? = null,
        cardId: String? = null,
        epaymentOption: EpaymentOption? = null
    ) {
        initializePayment =
            paymentViewModel.initializePayment(orderId, cardId, epaymentOption)
        initializePayment?.observe(baseFragment) {
            it?.let {
                if (it.status != Status.LOADING) {

                    // A SUCCESS carrying null data is treated as a failure, so failedAPI may
                    // receive a null message.
                    if (it.status == Status.SUCCESS && it.data != null) {
                        apiPaymentCallback?.paymentInitialized(it.data)
                    } else {
                        apiPaymentCallback?.failedAPI(it.error?.message)
                    }
                }
            }
        }
    }

    fun getSavedCards() {
        val savedCardsResponse = paymentViewModel.getSavedCards()
        // The safe call means a null LiveData yields no observation and no callback.
        savedCardsResponse?.observe(baseFragment) {
            it?.let {
                if (it.status != Status.LOADING) {

                    if (it.status == Status.SUCCESS && it.data != null) {
                        apiPaymentCallback?.showPaymentData(it.data)
                    } else {
                        apiPaymentCallback?.failedAPI(it.error?.message)
                    }
                }
            }
        }
    }


    fun requestPaymentStatus(resourcePath: String? = null) {
        val paymentStatusResult = paymentViewModel.requestPaymentStatus(resourcePath)
        paymentStatusResult?.observe(baseFragment) {
            it?.let {
                if (it.status != Status.LOADING) {
                    if (it.status == Status.SUCCESS && it.data != null) {
                        // An UpdateOrderEventBus(true) is posted before the callback is invoked.
                        EventBus.getDefault().post(UpdateOrderEventBus(true))
                        apiPaymentCallback?.paymentStatusResult(it.data)
                    } else {
                        // Code 422 is sent to paymentStatusFailedAPI; any other code, such as 500,
                        // or a SUCCESS with null data, goes to failedAPI.
                        if (it.code == 422) {
                            apiPaymentCallback?.paymentStatusFailedAPI(it.error?.message)
                        } else {
                            apiPaymentCallback?.failedAPI(it.error?.message)
                        }
                    }
                }
            }
        }
    }

    fun deleteCard(selectedSavedCard: SavedCardInfo? = null) {
        // With no card or no registrationId no request is made and no callback fires.
        selectedSavedCard?.registrationId?.let {
            paymentViewModel.deleteCard(it).observe(baseFragment) {
                it?.let {
                    if (it.status != Status.LOADING) {
                        if (it.status == Status.SUCCESS && it.data != null) {
                            // Reports the card object passed in, not the response data.
                            apiPaymentCallback?.cardDeleted(selectedSavedCard)
                        } else {
                            apiPaymentCallback?.failedAPI(it.error?.message)
                        }
                    }
                }
            }
        }
    }

}
