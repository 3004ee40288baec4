/*
 * Loads the order history into the list inherited from BaseOrderHistoryFragment. getData runs when
 * the view is created and, only when connected, shows the progress layout and observes the view
 * model's LiveData. The observer skips LOADING; a success with data goes to showProductsData, and
 * anything else stops the swipe refresh and shows an error snackbar. The progress layout is hidden
 * in both cases. EventBus events for refunded items or updated orders repeat the fetch when
 * connected.
 */
package com.app.yasermall.ui.screens.orderHistory

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.ui.screens.epaymnet.data.model.UpdateOrderEventBus
import com.app.yasermall.ui.screens.orderHistory.data.model.OrderResponse
import com.app.yasermall.ui.screens.replaceProduct.data.RefundedItemEventBus
import com.app.yasermall.utils.SnackbarManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderHistoryFragment : BaseOrderHistoryFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getData()
    }

    override fun getData() {
        super.getData()
        // When offline nothing is requested and the progress layout is not shown.
        if(isConnected()){
            binding!!.progressLayout.root.visibility = View.VISIBLE
            getOrderHistory()
        }
    }

    // network
    private fun getOrderHistory() {
        orderHistoryViewModel.getOrderHistory().observe(viewLifecycleOwner
        ) { resource: Resource<*>? ->
            if (resource != null && resource.status != Status.LOADING) {
                // A SUCCESS with null data is handled like an error, so the snackbar shows
                // resource.error.
                if (resource.status == Status.SUCCESS && resource.data != null) {
                    // The Resource is observed with a star projection, so data is cast back to
                    // OrderResponse.
                    showProductsData((resource.data as OrderResponse?)!!)
                }else{
                    binding!!.swipeContainer.isRefreshing = false
                    SnackbarManager.showErrorSnackbar(binding!!.container as ViewGroup, resource.error)
                }
                // Runs for both success and failure, but only after the status has left LOADING.
                binding!!.progressLayout.root.visibility = View.GONE
            }
        }
    }

    private fun showProductsData(orderResponse: OrderResponse) {
        // The success path stops the refresh indicator here, because the error branch stops it
        // itself.
        binding!!.swipeContainer.isRefreshing = false
        // A null or empty orderData shows noOrderLayout and leaves the adapter's previous items
        // untouched behind the hidden list.
        if(orderResponse.orderData!=null && orderResponse.orderData!!.isNotEmpty()){
            binding!!.noOrderLayout.visibility = View.GONE
            binding!!.baseRecyclerView.root.visibility = View.VISIBLE
            adapter.updateList(orderResponse.orderData)
        }else{
            binding!!.baseRecyclerView.root.visibility = View.GONE
            binding!!.noOrderLayout.visibility = View.VISIBLE
        }
    }

    /**
     * MAIN delivery matters because getOrderHistory calls LiveData.observe, which must run on the
     * main thread, and it also touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefundedItemEventBus) {
        if (isConnected())
            // Unlike getData, a refresh triggered by an event does not show the progress layout.
            getOrderHistory()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateOrderEventBus) {
        if (isConnected())
            getOrderHistory()
    }


    companion object {
        const val TAG = "OrderHistoryFragment"

        fun newInstance(): OrderHistoryFragment = OrderHistoryFragment()
    }
}
