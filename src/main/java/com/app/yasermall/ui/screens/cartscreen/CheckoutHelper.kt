/*
 * Connects the checkout screen to the cart and address view models. Each public method asks a view
 * model for a LiveData of a resource and observes it with the fragment as lifecycle owner. LOADING
 * states are skipped. A SUCCESS with non-null data is cast to the expected model and passed to
 * CheckoutCallback, and any other finished state shows an error snackbar on binding.container. The
 * address and coupon-apply requests keep their latest LiveData so that the next call can detach
 * the earlier observers first.
 */
package com.app.yasermall.ui.screens.cartscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.databinding.FragmentCheckoutBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.address.data.AddressViewModel
import com.app.yasermall.ui.screens.address.data.AddressViewModelFactory
import com.app.yasermall.ui.screens.address.data.model.AddressData
import com.app.yasermall.ui.screens.cartscreen.data.CartsViewModel
import com.app.yasermall.ui.screens.cartscreen.data.CartsViewModelFactory
import com.app.yasermall.ui.screens.cartscreen.data.listeners.CheckoutCallback
import com.app.yasermall.ui.screens.cartscreen.data.model.CheckoutRequest
import com.app.yasermall.ui.screens.cartscreen.data.model.CheckoutResponse
import com.app.yasermall.ui.screens.cartscreen.data.model.CouponRequest
import com.app.yasermall.ui.screens.cartscreen.data.model.CouponResponse
import com.app.yasermall.ui.screens.cartscreen.data.model.DateSlots
import com.app.yasermall.ui.screens.cartscreen.data.model.DeliveryMethodType
import com.app.yasermall.ui.screens.epaymnet.data.model.PaymentType
import com.app.yasermall.utils.DialogManager
import com.app.yasermall.utils.SnackbarManager
import java.util.ArrayList

/**
 * The fragment supplies the view models, is the lifecycle owner of every observer added here, and
 * provides the connectivity check.
 */
class CheckoutHelper(
    var baseFragment: BaseFragment,
    var binding: FragmentCheckoutBinding,
    var dialogManager: DialogManager,
    var checkoutCallback: CheckoutCallback
) {
    /**
     * Both view models are fetched from the fragment when the helper is constructed, so the
     * fragment must already be able to hand out view models at that point.
     */
    private val cartsViewModel: CartsViewModel = baseFragment.getViewModel(clazz = CartsViewModel::class
        .java, viewModelProviderFactory = CartsViewModelFactory())

    private val addressViewModel: AddressViewModel = baseFragment.getViewModel(clazz = AddressViewModel::class
        .java, viewModelProviderFactory = AddressViewModelFactory())
    /**
     * Holds the LiveData from the latest getAddresses call so that the next call can remove its
     * observers; it is null until the first call.
     */
    private var addressesLiveData: LiveData<*>? = null
    /**
     * Set only by callApplyAPI; removePromoCode does not store or clear its LiveData here.
     */
    private var couponLiveData: LiveData<*>? = null


    /**
     * The flag is passed unchanged to showAdresses. A SUCCESS whose addressResponseData is null
     * reaches neither the callback nor the snackbar.
     */
    fun getAddresses(isAddedNewAddress: Boolean = false) {
        // Runs before the new request is observed, so only the new LiveData reports to the
        // callback.
        removeAddressesObservers()
        val addresses = addressViewModel.getAddresses()
        addresses?.observe(baseFragment, Observer { it ->
            it?.let { resource ->
                if (resource.status != Status.LOADING) {
                    if (resource.status == Status.SUCCESS && resource.data != null) {
                        if ((resource.data as AddressData).addressResponseData!=null)
                            checkoutCallback.showAdresses((resource.data as AddressData).addressResponseData!!, isAddedNewAddress)
                    } else {
                        SnackbarManager.showErrorSnackbar(binding.container, resource.error)

                    }
                }
            }
        });
        addressesLiveData = addresses
    }

    /**
     * The removal covers every observer the fragment registered on that LiveData, not only the one
     * added by getAddresses.
     */
    private fun removeAddressesObservers() {
        addressesLiveData?.let {
            if (it.hasObservers())
                addressesLiveData?.removeObservers(baseFragment)
        }
    }

    /**
     * With no connection, no request is made and the callback's checkNetworkConnectivity is called
     * instead. A failed result is dropped with no snackbar.
     */
    fun getPaymentAmountType() {
        if (isConnected()) {
            cartsViewModel.getPaymentAmountType()?.observe(baseFragment, Observer { it ->
                it?.let { resource ->
                    if (resource.status != Status.LOADING) {
                        if (resource.status == Status.SUCCESS && resource.data != null) {
                            checkoutCallback.setPaymentAmountType((resource.data as PaymentType).paymentAmountType)
                        }

                    }
                }
            });
        } else {
            checkoutCallback.checkNetworkConnectivity()
        }

    }

    /**
     * The methodName defaults to null and is handed to getDateTimeSlots as given. This method
     * dismisses the progress dialog when the request settles, but it never shows one.
     */
    fun getDateTime(methodName: String?=null) {
        cartsViewModel.getDateTimeSlots(methodName)?.observe(baseFragment, Observer {
            it?.let { resource ->
                if (resource.status != Status.LOADING) {
                    dialogManager.dismissProgressDialog()
                    if (resource.status == Status.SUCCESS && resource.data != null) {
                        val data = (resource.data as DateSlots)
                        checkoutCallback.setDateTimeSlots(data)
                    } else {
                        SnackbarManager.showErrorSnackbar(binding.container, resource.error)
                    }
                }
            }
        })
    }

    /**
     * The progress dialog is shown here, before the request, and is dismissed on the first
     * non-LOADING state, whether that is success or failure.
     */
    fun getDeliveryMethodsByAddress(addressId: String) {
        dialogManager.showProgressDialog()
        cartsViewModel.getDeliveryMethodsByAddress(addressId = addressId)?.observe(baseFragment, Observer {
            it?.let { resource ->
                if (resource.status != Status.LOADING) {
                    dialogManager.dismissProgressDialog()
                    if (resource.status == Status.SUCCESS && resource.data != null) {
                        // The data is cast to ArrayList<DeliveryMethodType> without a check on the
                        // element type.
                        checkoutCallback.setDeliveryMethods(resource.data as ArrayList<DeliveryMethodType>)
                    } else {
                        SnackbarManager.showErrorSnackbar(binding.container, resource.error)

                    }
                }
            }
        });

    }

    /**
     * Like getDateTime, this method dismisses a progress dialog it does not show.
     */
    fun callCheckoutOrder(checkoutRequest: CheckoutRequest) {
        cartsViewModel.checkoutOrder(checkoutRequest)?.observe(baseFragment, Observer {
            it?.let { resource ->
                if (resource.status != Status.LOADING) {
                    dialogManager.dismissProgressDialog()
                    if (resource.status == Status.SUCCESS && resource.data != null) {
                        checkoutCallback.checkoutOrderCallback(resource.data as CheckoutResponse)
                    } else {
                        SnackbarManager.showErrorSnackbar(binding.container, resource.error)
                        // On failure, the callback is told in addition to the snackbar, so the
                        // screen can react to a failed order.
                        checkoutCallback.checkoutOrderErrorCallback()
                    }
                }
            }
        })
    }

    /**
     * The deliveryMethodType is not sent with the request; it is only handed back to
     * removeCouponCallback together with the response. A failure shows only the snackbar and
     * triggers no failure callback.
     */
    fun removePromoCode(deliveryMethodType : DeliveryMethodType?=null,couponRequest: CouponRequest) {
        cartsViewModel.removeCoupon(couponRequest)?.observe(baseFragment, Observer {
            it?.let { resource ->
                if (resource.status != Status.LOADING) {
                    if (resource.status == Status.SUCCESS && resource.data != null) {
                        checkoutCallback.removeCouponCallback(deliveryMethodType,resource.data as CouponResponse)
                    } else {
                        SnackbarManager.showErrorSnackbar(binding.container, resource.error)

                    }
                }
            }
        });
    }

    fun callApplyAPI(couponRequest: CouponRequest) {
        // Observers from an earlier call are removed first, so repeated taps do not pile up
        // observers that live as long as the fragment.
        couponLiveData?.removeObservers(baseFragment)
        val coupon = cartsViewModel.applyCoupon(couponRequest)
        couponLiveData = coupon
        coupon?.observe(baseFragment, Observer {
            it?.let { resource ->
                if (resource.status != Status.LOADING) {
                    if (resource.status == Status.SUCCESS && resource.data != null) {
                        checkoutCallback.applyCouponCallback(resource.data as CouponResponse)
                    } else {
                        SnackbarManager.showErrorSnackbar(binding.container, resource.error)
                        // Unlike a failed coupon removal, a failed apply also calls
                        // failedCouponCallback after the snackbar.
                        checkoutCallback.failedCouponCallback()
                    }
                }
            }
        });
    }


    /**
     * This delegates to the fragment and is used only by getPaymentAmountType.
     */
    private fun isConnected():Boolean {
        return baseFragment.isConnected()
    }
}
