/*
 * Shows a paged list of special-deal products from ProductViewModel.getSpecialProduct in the
 * inherited list or grid recycler. onViewCreated fetches page 1 when connected and wires
 * load-more, which calls loadMore with each next page. Sort choices arrive as SortEventBus events
 * and refetch page 1 with the chosen value and order. Wishlist taps arrive as
 * ProductActionEventBus events, which call the add or remove API and flip the matching row. The
 * products list, selectedPro and isLoadingPostsData are inherited state shared with the base list
 * logic, and the event bus is registered in onStart and unregistered in onDestroyView.
 */
package com.app.yasermall.ui.screens.deals

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.databinding.FragmentDealsBinding
import com.app.yasermall.ui.base.BaseListFragment
import com.app.yasermall.ui.screens.bottomSheetScreens.SortBottomSheet
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.ui.screens.homeScreen.listeners.BottomNavigationCallback
import com.app.yasermall.ui.screens.product.data.ProductViewModel
import com.app.yasermall.ui.screens.product.data.ProductViewModelFactory
import com.app.yasermall.ui.screens.product.data.model.ProductSort
import com.app.yasermall.ui.screens.product.data.model.ProductsList
import com.app.yasermall.ui.screens.product.data.model.WishlistRequest
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.eventbus.ProductActionEventBus
import com.app.yasermall.utils.eventbus.SortEventBus
import com.app.yasermall.utils.listeners.LoadMoreCallBack
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DealsFragment : BaseListFragment(), BottomNavigationCallback, LoadMoreCallBack {
    private var binding: FragmentDealsBinding? = null
    private lateinit var productViewModel: ProductViewModel
    private var getSpecialProduct: LiveData<*>? = null
    /**
     * This holds the LiveData of the latest add or remove wishlist request, so
     * removeAddressesObservers can detach its observers before a new request starts.
     */
    private var addToWishList: LiveData<*>? = null

    companion object {
        const val TAG: String = "DealsFragment"
        fun newInstance(): DealsFragment {
            val fragment = DealsFragment()
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDealsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        productViewModel = getViewModel(ProductViewModel::class.java, ProductViewModelFactory())
        changeListView(binding!!.containerList.changeListViewIB)
        setupRecyclerView(binding!!.containerList.baseRecyclerView.recyclerView, isListView)
        // With no connection at this point, no page is requested and the list stays empty.
        if (isConnected())
            getDeals()
        loadMore(binding!!.containerList.baseRecyclerView.recyclerView, this)
    }

    override fun onNavigationItemReselected() {
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun getDeals(
        sort: String? = null, order: String? = null, page: Int = 1, isLoadMore: Boolean = false
    ) {
        // This flag is raised before the request and cleared only when a non-LOADING result
        // arrives.
        isLoadingPostsData = true
        // The full-screen progress layout appears only for a non-load-more fetch while no products
        // are held. A sort refetch over an existing list therefore shows no progress layout.
        if ((products.isNullOrEmpty()) && !isLoadMore)
            binding!!.containerList.progressLayout.root.visibility = View.VISIBLE
        getSpecialProduct = productViewModel.getSpecialProduct(sort, order, page)?.also {
            it.observe(viewLifecycleOwner) { resource ->
                resource?.let {
                    // LOADING emissions are skipped, so the progress layout is hidden and
                    // isLoadingPostsData is cleared only once there is a final result.
                    if (resource.status != Status.LOADING) {
                        if (resource.status == Status.SUCCESS && resource.data != null) {
                            val productsList = resource.data as ProductsList
                            // Load-more pages are appended, and any other fetch replaces the list.
                            // For example, page 3 is added after pages 1 and 2, while a sort
                            // change fetches page 1 and replaces everything.
                            if (isLoadMore) {
                                products!!.addAll(productsList.products)
                            } else {
                                products = productsList.products
                            }
                            updateCurrentPage(page)
                            showProductsData(productsList)

                            // These listeners are set again on every success, so the sort sheet
                            // always gets the sorts from the latest response.
                            binding!!.containerList.changeSortIB.setOnClickListener {
                                context?.let { context ->
                                    SortBottomSheet.show(context, selectedPro, (resource.data as ProductsList).sorts)
                                }
                            }

                            binding!!.containerList.changeListViewIB.setOnClickListener {
                                changeListView(
                                    binding!!.containerList.baseRecyclerView.recyclerView,
                                    binding!!.containerList.changeListViewIB
                                )
                            }
                        } else {
                            // This branch handles both error results and successes that carry null
                            // data.
                            SnackbarManager.showErrorSnackbar(binding!!.container as ViewGroup, resource.error)
                        }
                        binding!!.containerList.progressLayout.root.visibility = View.GONE
                        isLoadingPostsData = false
                    }
                }
            }
        }
    }

    private fun showProductsData(productsList: ProductsList) {
        binding!!.containerList.resultLayout.resultTV.text = productsList.productTotal
        productsAdapter.updateItemsData(products)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        unregisterEventBus()
    }

    override fun onStart() {
        super.onStart()
        registerEventBus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SortEventBus) {
        // Sort events are ignored unless this fragment is resumed and visible. When one is
        // handled, the chosen sort is stored in selectedPro so that later load-more pages use the
        // same ordering.
        if (isResumed() && isVisible()) {
            val productSort: ProductSort = event.productSort
            selectedPro = productSort
            getDeals(productSort.value, productSort.order)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProductActionEventBus) {
        val item = event.item
        // The API is called only when this fragment is resumed and visible and the event asks for
        // it. A false status triggers an add and a true status triggers a remove, while
        // syncProduct runs in every case.
        if (isResumed() && isVisible() && event.callAPI) {
            if (!item.wishlistStatus!!) {
                addToWishList(item.productId!!)
            } else
                removeToWishList(item.productId!!)
        }
        syncProduct(item)
    }

    private fun syncProduct(product: Product) {
        // The row is found first by Product equality through contains and then by matching
        // productId. Its status becomes the inverse of the event item's status, so an event item
        // with status false sets the row to true.
        if (products?.contains(product)!!) {
            for (i in products!!.indices) {
                if (product.productId == products!![i].productId) {
                    products!![i].wishlistStatus = !product.wishlistStatus!!
                    productsAdapter.notifyItemChanged(i)
                    break
                }
            }
        }
    }

    private fun addToWishList(productID: String) {
        // Observers of the previous wishlist request are removed so that only the newest request
        // can raise an error snackbar.
        removeAddressesObservers()
        addToWishList = productViewModel.addToWishList(WishlistRequest(productID))?.also {
            // Only failures are surfaced here, because the row was already flipped locally by
            // syncProduct.
            it.observe(this) { resource ->
                if (resource != null && resource.status != Status.LOADING
                    && (resource.status != Status.SUCCESS || resource.data == null)
                ) {
                    SnackbarManager.showErrorSnackbar(binding!!.container as ViewGroup, resource.error)
                }
            }
        }
    }

    private fun removeToWishList(productID: String) {
        removeAddressesObservers()
        addToWishList = productViewModel.removeToWishList(productID)?.also {
            it.observe(this) { resource ->
                if (resource != null && resource.status != Status.LOADING
                    && (resource.status != Status.SUCCESS || resource.data == null)
                ) {
                    SnackbarManager.showErrorSnackbar(binding!!.container as ViewGroup, resource.error)
                }
            }
        }
    }

    /**
     * Observers are removed only when the fragment is their owner, which matches how both wishlist
     * calls observe.
     */
    private fun removeAddressesObservers() {
        addToWishList?.let {
            if (it.hasObservers()) {
                it.removeObservers(this)
            }
        }
    }

    override fun loadMore(page: Int) {
        // The current sort value and order are passed again so that every appended page follows
        // the same ordering as page 1.
        getDeals(sort = selectedPro?.value, order = selectedPro?.order, page = page, isLoadMore = true)
    }
}
