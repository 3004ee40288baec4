/*
 * Shows the list of unavailable orders in the shared order-history layout, loading it from the
 * view model whenever the fragment is created, resumed with nothing to show, or told through
 * EventBus that an item was refunded or an order changed. Every load goes through
 * getOrdersUnavailable, which observes a fresh LiveData and switches between the recycler list and
 * the empty-state label when a final status arrives. orderResponse holds the last successful
 * result so that onResume can decide whether to fetch again.
 */
package com.app.yasermall.ui.screens.orderHistory

import android.os.Bundle
import android.view.View

import com.app.yasermall.R
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.ui.screens.epaymnet.data.model.UpdateOrderEventBus
import com.app.yasermall.ui.screens.orderHistory.data.model.OrderResponse
import com.app.yasermall.ui.screens.replaceProduct.data.RefundedItemEventBus
import com.app.yasermall.utils.SnackbarManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderUnavailableFragment : BaseOrderHistoryFragment() {
    companion object {
        const val TAG = "OrderUnavailableFragment"
        fun newInstance(): OrderUnavailableFragment {
            return OrderUnavailableFragment()
        }
    }

    /**
     * Set only by showProductsData, so it stays null until the first successful load.
     */
    private var orderResponse: OrderResponse? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getData()
    }

    /**
     * The progress overlay is shown only when connected; with no connection nothing is requested
     * here.
     */
    override fun getData() {
        super.getData()
        if (isConnected()) {
            binding!!.progressLayout.root.visibility = View.VISIBLE
            getOrdersUnavailable()
        }
    }

    private fun getOrdersUnavailable() {
        // Each call obtains a new LiveData and adds another observer bound to the view lifecycle,
        // so observers end when the view is destroyed.
        orderHistoryViewModel.getOrdersUnavailable()?.observe(viewLifecycleOwner) {
            it?.let {
                // LOADING updates are skipped; any other status ends both the swipe refresh and
                // the progress overlay.
                if (it.status != Status.LOADING) {
                    binding!!.swipeContainer.isRefreshing = false
                    // A SUCCESS with null data falls through to the error snackbar, passing
                    // whatever error the resource carries.
                    if (it.status == Status.SUCCESS && it.data != null) {
                        showProductsData(it.data)
                    } else {
                        SnackbarManager.showErrorSnackbar(binding!!.container, it.error)
                    }
                    binding!!.progressLayout.root.visibility = View.GONE
                }
            }
        }
    }

    private fun showProductsData(orderResponse: OrderResponse) {
        this.orderResponse = orderResponse
        // A null or empty orderData hides the list and shows the no-unavailable-orders label
        // instead.
        if (!orderResponse.orderData.isNullOrEmpty()) {
            binding!!.noOrderLayout.visibility = View.GONE
            binding!!.baseRecyclerView.root.visibility = View.VISIBLE
            adapter.updateList(orderResponse.orderData)
        } else {
            binding!!.baseRecyclerView.root.visibility = View.GONE
            binding!!.noOrderLayout.visibility = View.VISIBLE
            binding!!.noOrderLayout.text = getString(R.string.no_unavailable_order_label)
        }
    }

    /**
     * Delivered on the main thread, so the LiveData observer can be attached here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefundedItemEventBus) {
        if (isConnected()) {
            getOrdersUnavailable()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateOrderEventBus) {
        if (isConnected()) {
            getOrdersUnavailable()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches when nothing has loaded yet or the stored list is empty; a stored response
        // whose orderData is null gives null from isEmpty and does not refetch.
        if (orderResponse== null || orderResponse!=null && orderResponse?.orderData?.isEmpty() == true) {
            getData()
        }
    }
}
