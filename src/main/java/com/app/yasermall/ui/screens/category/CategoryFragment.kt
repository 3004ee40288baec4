/*
 * Shows one category's products as a paged list and, for a category with no subcategories, adds
 * its own toolbar with back and search. onViewCreated reads the arguments, builds the list and
 * requests page 1. Each response either replaces or extends the products list, may insert a banner
 * row, and is then pushed to the adapter. Sort choices and wishlist toggles arrive as event-bus
 * events. A sort event reloads from page 1, while a wishlist event may call the add or remove
 * request and flips the matching row locally.
 */
package com.app.yasermall.ui.screens.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LiveData

import com.app.yasermall.R
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.databinding.FragmentCategoryProducatBinding
import com.app.yasermall.ui.base.BaseListFragment
import com.app.yasermall.ui.screens.bottomSheetScreens.SortBottomSheet
import com.app.yasermall.ui.screens.category.data.CategoriesViewModel
import com.app.yasermall.ui.screens.category.data.CategoriesViewModelFactory
import com.app.yasermall.ui.screens.homeScreen.data.model.Banner
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.ui.screens.product.data.model.ProductsList
import com.app.yasermall.ui.screens.product.data.model.WishlistRequest
import com.app.yasermall.ui.screens.search.SearchActivity
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.UiUtils
import com.app.yasermall.utils.eventbus.ProductActionEventBus
import com.app.yasermall.utils.eventbus.SortEventBus
import com.app.yasermall.utils.listeners.LoadMoreCallBack

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CategoryFragment : BaseListFragment(), LoadMoreCallBack {
    /**
     * Set in onCreateView and read with !! everywhere, so every view access assumes the view has
     * been created.
     */
    private var binding: FragmentCategoryProducatBinding? = null
    private var categoryId = ""
    /**
     * Defaults to true when the argument is absent, which hides the custom toolbar and makes back
     * presses do nothing here.
     */
    private var hasSubCategory = true
    private var categoryName = ""

    companion object {
        const val TAG = "CategoriesFragment"

        /**
         * Passes only the id, so onViewCreated falls back to hasSubCategory = true and a blank
         * title.
         */
        fun newInstance(categoryId: String): CategoryFragment {
            val fragment = CategoryFragment()
            val bundle = Bundle();
            bundle.putString("categoryID", categoryId)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(
            categoryId: String,
            hasSubCategory: Boolean,
            categoryName: String
        ): CategoryFragment {
            val fragment = CategoryFragment()
            val bundle = Bundle();
            bundle.putString("categoryID", categoryId)
            bundle.putBoolean("hasSubCategory", hasSubCategory)
            bundle.putString("categoryName", categoryName)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var categoriesViewModel: CategoriesViewModel
    private var getProductCategory: LiveData<*>? = null
    /**
     * Shared by the add and remove wishlist requests, so removeAddressesObservers always detaches
     * whichever request ran last.
     */
    private var addToWishList: LiveData<*>? = null
    private var lastBanner: Banner? = null
    /**
     * Index of the most recently inserted banner row, used as the base for placing the next
     * banner.
     */
    private var lastBannerPos: Int = 10
    private var BANNER_OTEMS = 10

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = arguments
        if (bundle != null) {
            // The category id is required; !! throws if a caller built the arguments without
            // "categoryID".
            categoryId = bundle.getString("categoryID")!!
            hasSubCategory = bundle.getBoolean("hasSubCategory", true)
            categoryName = bundle.getString("categoryName", "")

        }

        // Only leaf categories show the toolbar; otherwise the custom toolbar stays hidden.
        if (!hasSubCategory) {
            setupToolbar()
        } else {
            binding!!.customToolbar.root.visibility = View.GONE
        }

        categoriesViewModel = getViewModel(CategoriesViewModel::class.java, CategoriesViewModelFactory())

        val changeListViewIB = binding!!.containerList.changeListViewIB
        changeListView(changeListViewIB)

        val recyclerView = binding!!.containerList.baseRecyclerView.recyclerView
        setupRecyclerView(recyclerView = recyclerView, isListView)

        // Only the first page is requested, and only when online; nothing here retries it later.
        if (isConnected()) {
            getProductCategory()
        }

        // Registers this fragment as the pagination callback, which is answered through
        // loadMore(page).
        loadMore(recyclerView = binding!!.containerList.baseRecyclerView.recyclerView,
            loadMoreCallBack = this@CategoryFragment
        )
    }

    private fun setupToolbar() {
        // Needed so the home (back) item reaches onOptionsItemSelected.
        setHasOptionsMenu(true)

        binding!!.customToolbar.root.visibility = View.VISIBLE

        UiUtils.setupToolbar(
            requireContext(),
            toolbar = binding!!.customToolbar.toolbar,
            navigationIconResId = R.drawable.ic_back_white,
            titleEnabled = false,
            isDisplayHomeAsUpEnabled = true
        )

        binding!!.customToolbar.titleTV.text = categoryName

        binding!!.customToolbar.searchET.setOnClickListener {
            run {
                // Search is opened scoped to this category's id.
                SearchActivity.startSearchActivity(requireContext(), categoryId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentCategoryProducatBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    private fun getProductCategory(
        sort: String? = null,
        order: String? = null,
        page: Int = 1,
        isLoadMore: Boolean = false
    ) {
        // Stays true until a non-loading result arrives, where it is reset after the progress
        // layout is hidden.
        isLoadingPostsData = true

        // Load-more pages keep the current list visible instead of covering it with the progress
        // layout.
        if (!isLoadMore)
            binding!!.containerList.progressLayout.root.visibility = View.VISIBLE

        // Each call creates a new LiveData from the view model and observes it with the view's
        // lifecycle owner.
        getProductCategory =
            categoriesViewModel.getProductCategory(categoryId, sort, order, page)?.apply {
                observe(
                    viewLifecycleOwner
                )
                {
                    // LOADING results are skipped because the progress state was already set
                    // before the request.
                    if (it == null || it.status == Status.LOADING) {
                        return@observe
                    }

                    if (it.status == Status.SUCCESS && it.data != null) {
                        val productsList: ProductsList = it.data!!

                        // Both values are taken with !!, so a successful response lacking them
                        // throws.
                        pagesCount = productsList.pagesCount!!
                        currentPage = productsList.currentPage!!

                        //set Data
                        if (isLoadMore) {
                            // Appending assumes an earlier page already filled products.
                            products!!.addAll(productsList.products)
                        } else {
                            products = productsList.products
                        }

                        //set current page
                        updateCurrentPage(page)

                        showProductsData(productsList)

                        //Open sort bottom sheet
                        binding!!.containerList.changeSortIB.setOnClickListener {
                            // The listener is reset on each success, so the sort sheet always
                            // lists the sorts from the newest response.
                            context?.let { context ->
                                SortBottomSheet.show(
                                    context = context,
                                    selectedPro = selectedPro,
                                    productSorts = productsList.sorts
                                )
                            }
                        }

                        //Change list to grid layout
                        binding!!.containerList.changeListViewIB.setOnClickListener {
                            // Toggles between list and grid for the recycler view and updates the
                            // toggle button.
                            changeListView(
                                binding!!.containerList.baseRecyclerView.recyclerView,
                                binding!!.containerList.changeListViewIB
                            )
                        }

                    } else
                        SnackbarManager.showErrorSnackbar(
                            view = binding!!.container,
                            error = it.error
                        )

                    //hide loading layout
                    binding!!.containerList.progressLayout.root.visibility = View.GONE
                    isLoadingPostsData = false
                }
            }
    }

    private fun showProductsData(productsList: ProductsList) {
        // Shows the total from the response, not the size of the loaded list.
        binding!!.containerList.resultLayout.resultTV.text = productsList.productTotal
        val count = products!!.size

        // A fresh placeholder Product per response; it carries only the banner and acts as a
        // banner row.
        val productIns = Product()

        if (productsList.banners != null) {
            productIns.banner = productsList.banners
            if (lastBanner != productsList.banners) {
                // The banner row is inserted only when the response carries a different banner
                // than last time, so repeated pages with the same banner add no extra row. With 10
                // or fewer products, or up to 10 past the last banner, it goes at the end; else 11
                // places after the last banner.
                lastBannerPos =
                    if (count <= BANNER_OTEMS) count else if (count >= lastBannerPos && count <= lastBannerPos + 10) count else 11 + lastBannerPos

                // Example: with 25 products and lastBannerPos 10, 25 is above 20, so the banner
                // goes at index 21. With 8 products it goes at index 8, the end of the list.
                products!!.add(lastBannerPos, productIns)
                lastBanner = productsList.banners
            }
        }

        // The adapter receives the whole list, including any banner rows, on every response.
        productsAdapter.updateItemsData(products)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SortEventBus) {
        // Reacts only while this instance is resumed and visible, so other registered instances
        // ignore the sort.
        if (!isResumed || !isVisible) return
        selectedPro = event.productSort
        // A new sort always restarts from page 1 and replaces the list.
        getProductCategory(
            sort = event.productSort.value,
            order = event.productSort.order
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProductActionEventBus) {
        if (isResumed && isVisible && event.callAPI) {
            // wishlistStatus holds the state before the toggle: false means the product is being
            // added.
            if (!event.item.wishlistStatus!!)
                addToWishList(productID = event.item.productId!!)
            else
                removeToWishList(productID = event.item.productId!!)
        }
        // Runs even when the API call is skipped, so every registered instance updates its own
        // matching row.
        syncProduct(event.item)
    }

    private fun syncProduct(product: Product) {
        // contains uses Product equality, while the loop below matches on productId.
        val isProductAvailable = products?.contains(product)
        if (isProductAvailable!!) {
            for (i in products!!.indices) {
                if (product.productId == products!![i].productId) {
                    // Stores the opposite of the event's status. For example, an event carrying
                    // false sets the row to true. Only the first matching row is changed.
                    products!![i].wishlistStatus = !product.wishlistStatus!!
                    productsAdapter.notifyItemChanged(i)
                    return
                }
            }
        }
    }


    //Region Event Bus
    override fun onDestroy() {
        super.onDestroy()
        // Unregistering pairs with the registration made in onStart.
        unregisterEventBus()
    }

    override fun onStart() {
        super.onStart()
        // Registration happens on every start, so the subscribers receive events while the
        // fragment is started.
        registerEventBus()
    }
    //EndRegion Event Bus


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Consumes the home click so the default handling is not also run.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onBackPressed() {
        // Back is forwarded to the activity only on the leaf screen, where the toolbar is shown.
        if (!hasSubCategory && activity != null)
            requireActivity().onBackPressed()
    }

    /**
     * Next pages keep the currently selected sort and order; with no selection, both are null.
     */
    override fun loadMore(page: Int) {
        getProductCategory(
            sort = selectedPro?.value,
            order = selectedPro?.order,
            page = page,
            isLoadMore = true
        )
    }

    private fun addToWishList(productID: String) {
        // Detaches the previous wishlist request's observer first, so an older response cannot
        // raise a late error snackbar.
        removeAddressesObservers()

        addToWishList = categoriesViewModel.addToWishList(WishlistRequest(productID))?.apply {
            // Observed with the fragment as owner, not the view lifecycle owner, which matches the
            // owner passed to removeObservers.
            observe(this@CategoryFragment)
            {
                if (it == null || it.status == Status.LOADING) {
                    return@observe
                }

                // Success shows nothing, because the row was already flipped by syncProduct.
                if (it.status != Status.SUCCESS || it.data == null)
                    SnackbarManager.showErrorSnackbar(
                        view = binding!!.container,
                        error = it.error
                    )
            }
        }
    }

    private fun removeToWishList(productID: String) {
        removeAddressesObservers()

        // Reuses the same field as the add request, so only one wishlist request is observed at a
        // time.
        addToWishList = categoriesViewModel.removeToWishList(productID)?.apply {
            observe(this@CategoryFragment)
            {
                if (it == null || it.status == Status.LOADING) {
                    return@observe
                }

                if (it.status != Status.SUCCESS || it.data == null)
                    SnackbarManager.showErrorSnackbar(
                        view = binding!!.container,
                        error = it.error
                    )
            }
        }
    }

    private fun removeAddressesObservers() {
        // Skips the removal when no request has been made or the last one has no observers left.
        if (addToWishList != null && addToWishList!!.hasObservers())
            addToWishList!!.removeObservers(this)
    }


}
