/*
 * Searches products for the query typed in the toolbar field and shows the results in the list
 * inherited from BaseListFragment, loading further pages as the user scrolls. Text changes, sort
 * events and load-more calls all go through searchSuggest. It drops the previous request's
 * observer, asks SearchViewModel for one page, then either replaces or extends the shared products
 * list before refreshing the adapter or the empty-result view. Wishlist toggles arrive as
 * ProductActionEventBus events that may call the add or remove API and then flip the matching
 * item's flag locally. EventBus registration happens in onStart and is undone in onStop.
 */
package com.app.yasermall.ui.screens.search

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.LiveData

import com.app.yasermall.R
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.databinding.FragmentSearchProductBinding
import com.app.yasermall.ui.base.BaseListFragment
import com.app.yasermall.ui.screens.bottomSheetScreens.SortBottomSheet
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.ui.screens.product.data.model.ProductsList
import com.app.yasermall.ui.screens.product.data.model.WishlistRequest
import com.app.yasermall.ui.screens.product.data.model.WishlistResult
import com.app.yasermall.ui.screens.search.data.SearchViewModel
import com.app.yasermall.ui.screens.search.data.SearchViewModelFactory
import com.app.yasermall.ui.screens.search.data.model.SearchProductRequest
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.UiUtils
import com.app.yasermall.utils.eventbus.ProductActionEventBus
import com.app.yasermall.utils.eventbus.SortEventBus
import com.app.yasermall.utils.listeners.LoadMoreCallBack

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchProductFragment : BaseListFragment(), LoadMoreCallBack {
    private lateinit var binding: FragmentSearchProductBinding
    private lateinit var searchViewModel: SearchViewModel
    /**
     * Holds the current search LiveData so its observer can be removed before the next request;
     * without that, replies to older queries would keep rewriting products.
     */
    private var searchSuggest: LiveData<Resource<ProductsList>>? = null
    /**
     * Shared by add and remove wishlist requests, so only the most recent request is observed.
     */
    private var addToWishList: LiveData<Resource<WishlistResult>>? = null

    private lateinit var searchET: AppCompatEditText
    /**
     * Trimmed current query, reused for paging, sorting and the empty-result message.
     */
    private var searchText: String = ""
    var categoryId: String? = null

    companion object {
        const val TAG = "SearchProductFragment"
        /**
         * The bundle keys written here must match the ones onViewCreated reads back.
         */
        fun newInstance(
            search: String,
            categoryId: String?
        ): SearchProductFragment {
            val fragment = SearchProductFragment()
            val bundle = Bundle()
            bundle.putString("search", search)
            bundle.putString("categoryID", categoryId)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSearchProductBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        arguments?.let {
            // The !! throws if the arguments lack a "search" string, so the fragment must be built
            // with newInstance.
            searchText = it.getString("search")!!
            categoryId = it.getString("categoryID")
        }
        // The view model must exist before setupToolbar, because setting the initial text fires
        // the watcher, which calls searchSuggest and uses searchViewModel.
        searchViewModel = getViewModel(SearchViewModel::class.java, SearchViewModelFactory())
        setupToolbar()
        changeListView(binding.containerList.changeListViewIB)
        setupRecyclerView(binding.containerList.baseRecyclerView.recyclerView, isListView)
        loadMore(binding.containerList.baseRecyclerView.recyclerView, this)
    }

    private fun setupToolbar() {
        UiUtils.setupToolbar(
            requireContext(),
            binding.customToolbar.toolbar,
            R.drawable.ic_back_white,
            false,
            true,
        )

        searchET = binding.customToolbar.searchLayout.searchET
        binding.customToolbar.searchLayout.clearIV.setOnClickListener { clearSearchQuery() }
        setSearchEditText()
    }

    private fun getSearchRequest(search: String, sort: String? = null, order: String? = null, page: Int = 1): SearchProductRequest {
        return SearchProductRequest(
            search,
            sort,
            order,
            page,
            categoryId
        )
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

    private fun onBackPressed() {
        if (activity != null)
            requireActivity().onBackPressed()
    }

    private fun setSearchEditText() {
        searchET.setFocusable(true)
        searchET.requestFocus()
        searchET.addTextChangedListener(setSearchEtWatcher())
        // The watcher is already attached, so this setText starts the first search with the passed
        // query.
        searchET.setText(searchText)
        searchET.setSelection(searchText.length)
    }

    private fun searchSuggest(
        search: String,
        sort: String? = null,
        order: String? = null,
        page: Int = 1,
        isLoadMore: Boolean = false
    ) {
        // Detaches the previous request so only the latest query or page updates the screen.
        searchSuggest?.removeObservers(viewLifecycleOwner)
        isLoadingPostsData = true
        // The full-screen progress shows only for a first load with nothing listed; paging and
        // refreshes over existing items keep the list visible.
        if (products.isNullOrEmpty() && !isLoadMore)
            binding.containerList.progressLayout.root.visibility = View.VISIBLE

        searchSuggest = searchViewModel.productSearch(getSearchRequest(search, sort, order, page))
        searchSuggest?.observe(viewLifecycleOwner) {
            // LOADING emissions are ignored, so the loading flag and the spinner are cleared only
            // once a final success or error arrives.
            if (it != null && it.status != Status.LOADING) {
                if (it.status == Status.SUCCESS && it.data != null) {
                    val data = it.data as ProductsList
                    // A new query or sort replaces the list, while load-more appends, e.g. 20
                    // items plus a 20-item page 2 gives 40.
                    if (!isLoadMore) {
                        products = data.products
                    } else {
                        if (!products.isNullOrEmpty())
                            products!!.addAll(data.products)
                        else
                            products = data.products
                    }

                    // Records the page so the base class requests the following one on the next
                    // scroll.
                    updateCurrentPage(page)
                    showProductsData(data)

                    // Rebound on each success so the bottom sheet receives the sorts from the
                    // latest response.
                    binding.containerList.changeSortIB.setOnClickListener {
                        context?.let { context ->
                            SortBottomSheet.show(
                                context,
                                selectedPro,
                                data.sorts
                            )
                        }
                    }
                    binding.containerList.changeListViewIB.setOnClickListener {
                        changeListView(
                            binding.containerList.baseRecyclerView.recyclerView,
                            binding.containerList.changeListViewIB
                        )
                    }
                } else {
                    // On error, products and the current page stay as they were.
                    SnackbarManager.showErrorSnackbar(binding.container, it.error)
                }
                isLoadingPostsData = false
                binding.containerList.progressLayout.root.visibility = View.GONE
            }
        }
    }

    private fun showProductsData(productsList: ProductsList) {
        // Emptiness is judged from the accumulated products, not from the response; the response
        // supplies only the total label.
        if (!products.isNullOrEmpty()) {
            binding.emptySearchLayout.root.visibility = View.GONE
            binding.containerList.root.visibility = View.VISIBLE
            binding.containerList.resultLayout.resultTV.text = productsList.productTotal

            productsAdapter.updateItemsData(products)
        } else {
            binding.emptySearchLayout.root.visibility = View.VISIBLE
            binding.containerList.root.visibility = View.GONE

            val searchedStringSpannable =
                SpannableStringBuilder().append(getString(R.string.no_search_result_label))
            // Only the searched text is shown in bold
            val boldStart = searchedStringSpannable.length
            // With a 15-character label and the query "shoes", bold covers characters 15 to 20,
            // only the query.
            searchedStringSpannable.append(searchText)
            searchedStringSpannable.setSpan(
                StyleSpan(Typeface.BOLD),
                boldStart,
                searchedStringSpannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            binding.emptySearchLayout.emptyTextTV.text = searchedStringSpannable
        }
    }

    private fun setSearchEtWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            /**
             * Runs on every edit, so each keystroke starts a fresh page-1 request.
             */
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val string = s.toString()
                // Trim leading and trailing characters up to and including space
                var first = 0
                var last = string.length - 1
                var updateFirst = true
                // Moves first forward past leading whitespace, then last backward past trailing
                // whitespace; for "  ab " this gives first 2 and last 3, so "ab".
                while (first <= last) {
                    val charAt = if (updateFirst) string[first] else string[last]
                    // Every character up to and including space counts as whitespace, control
                    // characters included, matching String.trim.
                    val isWhiteSpace = charAt <= ' '
                    if (updateFirst) {
                        if (!isWhiteSpace) {
                            updateFirst = false
                        } else {
                            first++
                        }
                    } else {
                        if (!isWhiteSpace) {
                            break
                        } else {
                            last--
                        }
                    }
                }
                // If the text is all whitespace, first ends at the length and last one below it,
                // so the result is empty.
                searchText = string.subSequence(first, last + 1).toString()
                // The current sort choice is kept, but page falls back to 1 and isLoadMore to
                // false, so results are replaced.
                searchSuggest(searchText, selectedPro?.value, selectedPro?.order)
                handleClearSearchVisibility(searchText.length > 0)
            }

            override fun afterTextChanged(editable: Editable) {}
        }
    }

    private fun handleClearSearchVisibility(isShown: Boolean) {
        binding.customToolbar.searchLayout.clearIV.visibility = if (isShown) View.VISIBLE else View.GONE
    }

    override fun onStop() {
        super.onStop()
        unregisterEventBus()
    }

    override fun onStart() {
        super.onStart()
        registerEventBus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SortEventBus) {
        // Only a resumed, visible instance re-queries, so a search screen hidden behind another
        // does not react.
        if (isResumed && isVisible) {
            val productSort = event.productSort
            // Stored so later typing and paging keep this sort.
            selectedPro = productSort
            searchSuggest(
                searchText,
                productSort.value,
                productSort.order
            )
        }
    }

    /**
     * Called through LoadMoreCallBack with the next page number; results are appended.
     */
    override fun loadMore(page: Int) {
        searchSuggest(searchText, selectedPro?.value, selectedPro?.order, page, true)
    }

    private fun clearSearchQuery() {
        // Setting empty text fires the watcher, which also runs a search with an empty query.
        searchET.setText("")
        productsAdapter.updateItemsData(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProductActionEventBus) {
        val item = event.item

        // The API is called only when this screen is resumed and visible, but syncProduct below
        // runs in every case.
        if (isResumed && isVisible)
            if (event.callAPI) {
                // The item carries its status from before the tap: false means add, true means
                // remove.
                if (item.wishlistStatus!!.not())
                    addToWishList(item.productId!!)
                else
                    removeToWishList(item.productId!!)

            }

        syncProduct(item)
    }


    private fun syncProduct(product: Product) {
        // Requires products to be non-null. Needs an equal Product in the list, then finds its
        // position by productId and updates only the first match.
        if (products!!.contains(product))
            for (position in 0 until products!!.size)
                if (product.productId == products!![position].productId) {
                    // The list item gets the opposite of the event's status, e.g. an event item
                    // with false makes the listed product true.
                    products!![position].wishlistStatus = !product.wishlistStatus!!
                    productsAdapter.notifyItemChanged(position)
                    return
                }
    }

    private fun addToWishList(productID: String) {
        removeAddToWishListObservers()
        addToWishList = searchViewModel.addToWishList(WishlistRequest(productID))
        // Observed with the fragment as owner, and the remover below uses the same owner.
        addToWishList?.observe(this) {
            // Only failures are reported; a successful change is silent because syncProduct
            // already updated the list.
            if (it != null && it.status != Status.LOADING
                && (it.status != Status.SUCCESS || it.data == null)
            ) {
                SnackbarManager.showErrorSnackbar(binding.container, it.error)
            }
        }
    }

    private fun removeToWishList(productID: String) {
        removeAddToWishListObservers()
        addToWishList = searchViewModel.removeToWishList(productID)
        addToWishList?.observe(this) {
            if (it != null && it.status != Status.LOADING
                && (it.status != Status.SUCCESS || it.data == null)
            ) {
                SnackbarManager.showErrorSnackbar(binding.container, it.error)
            }
        }
    }

    private fun removeAddToWishListObservers() {
        // Removes only this fragment's observers from the last request before a new one replaces
        // the reference.
        if (addToWishList != null && addToWishList!!.hasObservers())
            addToWishList?.removeObservers(this)
    }
}
