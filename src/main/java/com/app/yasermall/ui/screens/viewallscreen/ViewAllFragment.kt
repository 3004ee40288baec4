/*
 * Shows a paged product list for one product module, fetched through HomeViewModel and drawn in a
 * recycler view. onViewCreated reads the module id and title from the arguments, builds the
 * toolbar and list, loads page one, and attaches scroll paging that calls loadMore for later pages
 * with the current sort. Sort choices and wishlist toggles arrive as EventBus events, received
 * only between onStart and onStop. Add and remove wishlist requests share one LiveData field, so
 * the previous request's observers are removed before the next one is observed.
 */
package com.app.yasermall.ui.screens.viewallscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LiveData

import com.app.yasermall.R
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.databinding.FragmentViewAllScreenBinding
import com.app.yasermall.ui.base.BaseListFragment
import com.app.yasermall.ui.screens.bottomSheetScreens.SortBottomSheet
import com.app.yasermall.ui.screens.homeScreen.data.HomeViewModel
import com.app.yasermall.ui.screens.homeScreen.data.HomeViewModelFactory
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.ui.screens.product.data.model.ProductsList
import com.app.yasermall.ui.screens.product.data.model.WishlistRequest
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.UiUtils
import com.app.yasermall.utils.eventbus.ProductActionEventBus
import com.app.yasermall.utils.eventbus.SortEventBus
import com.app.yasermall.utils.listeners.LoadMoreCallBack

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ViewAllFragment : BaseListFragment(), LoadMoreCallBack {

    private lateinit var viewModel: HomeViewModel

    private var binding: FragmentViewAllScreenBinding? = null
    private var getProductModule: LiveData<*>? = null
    /**
     * Holds the last wishlist request, whether add or remove, so removeAddressesObservers can
     * detach from it.
     */
    private var addToWishList: LiveData<*>? = null

    private var productModule = ""
    private var productModuleName = ""


    companion object {
        const val TAG = "ViewAllFragment"

        /**
         * Stores both strings under the keys onViewCreated reads, and both must be present because
         * they are read with !!.
         */
        fun newInstance(productModule: String, productModuleName: String): ViewAllFragment {
            val fragment = ViewAllFragment()
            val args = Bundle()
            args.putString("productModule", productModule)
            args.putString("productModuleName", productModuleName)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so the toolbar's home item is delivered to onOptionsItemSelected.
        setHasOptionsMenu(true)
        arguments?.let {
            // Throws if the fragment was created without the arguments that newInstance supplies.
            productModule = it.getString("productModule")!!
            productModuleName = it.getString("productModuleName")!!
        }
        setupToolbar()

        // Must be assigned before getProductCategory, which calls into it.
        viewModel =
            getViewModel(HomeViewModel::class.java, HomeViewModelFactory())

        binding!!.containerList.changeListViewIB.let {
            changeListView(it)
        }

        binding!!.containerList.baseRecyclerView.recyclerView.let {
            setupRecyclerView(it, isListView)
        }

        // The first page is requested only when connected, but scroll paging is attached either
        // way.
        if (isConnected()) getProductCategory()
        loadMore(binding!!.containerList.baseRecyclerView.recyclerView, this)
    }

    private fun setupToolbar() {
        UiUtils.setupToolbar(
            requireContext(),
            binding!!.customToolbar.toolbar,
            R.drawable.ic_back_white,
            false, true
        )
        binding!!.customToolbar.titleTV.text = productModuleName
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentViewAllScreenBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The defaults give a fresh first page with no sort. isLoadingPostsData is set here and
     * cleared only when a non-loading result arrives, whether it succeeded or failed. The observer
     * is bound to viewLifecycleOwner.
     */
    private fun getProductCategory(
        sort: String? = null,
        order: String? = null,
        page: Int = 1,
        isLoadMore: Boolean = false
    ) {
        isLoadingPostsData = true
        binding!!.containerList.progressLayout.root.visibility = View.VISIBLE
        getProductModule =
            viewModel.getViewAllData(productModule, sort, order, page)?.apply {
                observe(viewLifecycleOwner) {
                    // Null and LOADING emissions are skipped, so the progress layout stays visible
                    // until a final result arrives.
                    if (it == null || it.status == Status.LOADING)
                        return@observe

                    if (it.status == Status.SUCCESS && it.data != null) {
                        // When paging, the new page is appended to products. Otherwise the list is
                        // replaced: a sort event calls with page 1 and isLoadMore false, so it
                        // starts a new list.
                        it.data!!.let { product ->
                            pagesCount = product.pagesCount!!
                            if (isLoadMore) {
                                products!!.addAll(product.products)
                            } else {
                                products = product.products
                            }
                            updateCurrentPage(page)
                            showProductsData(product)

                            // Set again on each success, so the sheet always offers the sorts from
                            // the latest response.
                            binding!!.containerList.changeSortIB.setOnClickListener { _ ->
                                context?.let { ctx ->
                                    SortBottomSheet.show(
                                        ctx,
                                        selectedPro,
                                        it.data!!.sorts
                                    )
                                }
                            }

                            binding!!.containerList.changeListViewIB.setOnClickListener { _ ->
                                changeListView(
                                    binding!!.containerList.baseRecyclerView.recyclerView,
                                    binding!!.containerList.changeListViewIB
                                )
                            }
                        }
                    } else {
                        SnackbarManager
                            .showErrorSnackbar(binding!!.container, it.error)
                    }

                    // Runs after both success and error, which lets the next request start.
                    binding!!.containerList.progressLayout.root.visibility = View.GONE
                    isLoadingPostsData = false
                }
            }
    }

    private fun showProductsData(it: ProductsList) {
        // productTotal comes from the response, and the adapter receives the whole accumulated
        // list, not just the new page.
        binding!!.containerList.resultLayout.resultTV.text = it.productTotal
        productsAdapter.updateItemsData(products)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SortEventBus) {
        // Only the resumed, visible instance reacts, so other subscribers to the same event do not
        // refetch.
        if (isResumed && isVisible) {
            event.productSort.let {
                selectedPro = it
                getProductCategory(sort = it.value, order = it.order)
            }
        }
    }

    /**
     * Registration is paired with onStart, so events reach this fragment only while it is started.
     */
    override fun onStop() {
        super.onStop()
        unregisterEventBus()
    }

    override fun onStart() {
        super.onStart()
        registerEventBus()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Checked because requireActivity throws once the fragment is detached.
     */
    private fun onBackPressed() {
        if (activity != null)
            requireActivity().onBackPressed()
    }

    /**
     * The page number comes from the scroll callback. selectedPro's value and order keep later
     * pages in the chosen sort, and a null selectedPro sends no sort.
     */
    override fun loadMore(page: Int) {
        getProductCategory(
            selectedPro?.value,
            selectedPro?.order,
            page,
            isLoadMore = true
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProductActionEventBus) {
        val item = event.item
        // The status before the toggle decides the call: false adds to the wishlist and true
        // removes. The call is made only when the event asks for it and this fragment is visible.
        if (isResumed && isVisible && event.callAPI) {
            if (!item.wishlistStatus!!) {
                addToWishList(item.productId!!)
            } else {
                removeToWishList(item.productId!!)
            }

        }
        // Runs even when this fragment is hidden, so its list stays in step with toggles made
        // elsewhere.
        syncProduct(item)
    }

    /**
     * contains relies on Product equality, and then the row is matched by productId. The row gets
     * the inverse of the event item's status: an item arriving with false is set to true. Only
     * that row is redrawn, and the loop stops at the first match.
     */
    private fun syncProduct(product: Product) {
        if (products!!.contains(product)) {
            (0 until products!!.size).forEach { index ->
                if (product.productId == products!![index].productId) {
                    products!![index].wishlistStatus = !product.wishlistStatus!!
                    productsAdapter.notifyItemChanged(index)
                    return
                }
            }
        }
    }

    private fun addToWishList(productID: String) {
        // Detaches from the previous request before the field is overwritten.
        removeAddressesObservers()
        addToWishList = viewModel.addToWishList(
            WishlistRequest(productID)
        )?.apply {
            // Observed with the fragment itself as owner. A success needs no UI change, so only
            // failures show a snackbar.
            observe(this@ViewAllFragment) {
                if (it == null || it.status == Status.LOADING)
                    return@observe

                if (it.status == Status.SUCCESS && it.data != null) {
                } else {
                    SnackbarManager
                        .showErrorSnackbar(binding!!.container, it.error)
                }
            }
        }
    }

    /**
     * Mirrors addToWishList but sends the bare id, and it stores the result in the same field so
     * either kind of request is detached next time.
     */
    private fun removeToWishList(productID: String) {
        removeAddressesObservers()
        addToWishList = viewModel.removeToWishList(
            productID
        )?.apply {
            observe(this@ViewAllFragment) {
                if (it == null || it.status == Status.LOADING)
                    return@observe

                if (it.status == Status.SUCCESS && it.data != null) {
                } else {
                    SnackbarManager
                        .showErrorSnackbar(binding!!.container, it.error)
                }
            }
        }
    }

    // Detaches this fragment from the previous wishlist request before a new one is observed
    private fun removeAddressesObservers() {
        // Nothing to detach until the first wishlist request has been made.
        if (addToWishList != null)
            if (addToWishList!!.hasObservers())
                addToWishList!!.removeObservers(this@ViewAllFragment)
    }
}
