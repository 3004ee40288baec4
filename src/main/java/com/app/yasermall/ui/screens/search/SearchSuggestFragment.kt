/*
 * Runs a search-suggestion screen. It first loads the user's search history into the list, then
 * asks for suggestions on every change to the toolbar search field and shows them in the same
 * adapter. Pressing enter or search, or tapping a history item, opens a product-results fragment
 * through the host SearchActivity, passing the query and the optional category. Every request
 * returns LiveData that is observed on the view lifecycle. LOADING updates are ignored and
 * failures show an error snackbar. Archive requests and history clicks come back into this
 * fragment through its SearchActions methods.
 */
package com.app.yasermall.ui.screens.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.yasermall.R
import com.app.yasermall.data.network.models.GeneralResponse
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.databinding.FragmentSearchBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.search.data.SearchViewModel
import com.app.yasermall.ui.screens.search.data.SearchViewModelFactory
import com.app.yasermall.ui.screens.search.data.listeners.SearchActions
import com.app.yasermall.ui.screens.search.data.model.ArchiveProduct
import com.app.yasermall.ui.screens.search.data.model.SearchHistoryResult
import com.app.yasermall.ui.screens.search.data.model.SearchRequest
import com.app.yasermall.ui.screens.search.data.model.SearchResult
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.UiUtils
import com.haizo.generaladapter.adapter.GeneralBindingListAdapter
import com.haizo.generaladapter.utils.ItemPaddingDecoration

/**
 * The fragment passes itself to the adapter as its second constructor argument and implements
 * SearchActions, which the adapter's items call back into.
 */
class SearchSuggestFragment : BaseFragment(), SearchActions {

    /**
     * Set in onCreateView and always dereferenced with !!, so every method that touches it must
     * run only while the view exists.
     */
    private var binding: FragmentSearchBinding? = null
    private var searchET: AppCompatEditText? = null
    private lateinit var searchViewModel: SearchViewModel
    private var categoryId: String? = null
    /**
     * Holds the last trimmed query from the text watcher. The enter and search key handler reads
     * it rather than the raw field text.
     */
    private var searchText = ""

    /**
     * Lazy, so it is built on first use in setupRecyclerView, after the fragment has a context.
     */
    private val adapter: GeneralBindingListAdapter by lazy {
        GeneralBindingListAdapter(context, this)
    }

    /**
     * Each field keeps the newest request's LiveData so its observers can be removed before the
     * next request of the same kind.
     */
    private var searchSuggest: LiveData<Resource<SearchResult>>? = null
    private var archiveSuggestedProduct: LiveData<Resource<GeneralResponse>>? = null
    private var getSearchHistory: LiveData<Resource<SearchHistoryResult>>? = null

    /**
     * Null until a history load succeeds with at least one keyword. It is shown again whenever the
     * query is cleared.
     */
    private var keywords: ArrayList<SearchHistoryResult.Keyword>? = null

    companion object {

        const val TAG = "SearchSuggestFragment"

        /**
         * The category is stored under "categoryID", the key onViewCreated reads back. A null id
         * stays null, so requests go out without a category.
         */
        fun newInstance(categoryId: String?): SearchSuggestFragment {
            val fragment = SearchSuggestFragment()
            val bundle = Bundle()
            bundle.putString("categoryID", categoryId)

            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        setupToolbar()

        arguments?.let {
            categoryId = it.getString("categoryID", null)
        }

        // Must be assigned before the first text change, because the watcher installed by
        // setupToolbar calls searchSuggest, which uses this lateinit field.
        searchViewModel = getViewModel(SearchViewModel::class.java, SearchViewModelFactory())

        setupRecyclerView()

        // History is fetched only if the device is online when the view is created.
        // onNetworkConnectivityChanged does not fetch it later.
        if (isConnected()) {
            getSearchHistory()
        }

        binding!!.clearSearchHistoryTV.setOnClickListener {
            clearHistory()
        }
    }


    private fun setupToolbar() {
        UiUtils.setupToolbar(
            requireContext(),
            binding!!.customToolbar.toolbar,
            R.drawable.ic_back_white, false, true
        )

        searchET = binding!!.customToolbar.searchLayout.searchET
        setSearchEditText()

        binding!!.customToolbar.searchLayout.clearIV.setOnClickListener {
            clearSearchQuery()
        }
    }


    /**
     * Pairs the query with the category from the arguments, which may be null.
     */
    private fun getSearchRequest(searchQuery: String): SearchRequest {
        return SearchRequest(searchQuery, categoryId)
    }


    private fun setupRecyclerView() {
        binding!!.baseRecyclerView.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@SearchSuggestFragment.context)
            adapter = this@SearchSuggestFragment.adapter
            addItemDecoration(ItemPaddingDecoration(16))
        }
        adapter.setupLoadMore(null, pageSize = 10)
        adapter.setExtraParams(
            binding!!.baseRecyclerView.recyclerView,
            searchViewModel, adapter
        );
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Skips the back action when the fragment is no longer attached to an activity.
     */
    private fun onBackPressed() {
        if (activity != null)
            requireActivity().onBackPressed()
    }

    private fun setSearchEditText() {
        searchET!!.isFocusable = true
        searchET!!.requestFocus()

        searchET!!.addTextChangedListener(setSearchEtWatcher())

        // ENTER and SEARCH are consumed for both key-down and key-up events, but the search
        // screen opens only on key-down, with the last trimmed text, which may be empty.
        searchET!!.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                // The cast requires the host to be SearchActivity; any other host throws
                // ClassCastException.
                if (event.action == KeyEvent.ACTION_DOWN)
                    (activity as SearchActivity)
                        .openFragment(
                            SearchProductFragment.newInstance(searchText, categoryId),
                            "SearchProductFragment", false
                        )
                return@OnKeyListener true
            }
            false
        })
    }


    private fun getSearchHistory() {
        getSearchHistory = searchViewModel.getSearchHistory()
        getSearchHistory?.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer

            // A SUCCESS with null data counts as a failure and shows the snackbar with whatever
            // error it carries.
            if (it.status != Status.LOADING) {

                if (it.status == Status.SUCCESS && it.data != null)
                    showHistoryData(it.data as SearchHistoryResult)

                else SnackbarManager.showErrorSnackbar(
                    binding!!.container, it.error
                )
            }
        })
    }


    private fun searchSuggest(queryString: String) {
        // Dropping the observers on the earlier request means its late reply cannot overwrite the
        // list. Only the LiveData for the newest text updates the adapter.
        searchSuggest?.removeObservers(viewLifecycleOwner)

        searchSuggest = searchViewModel.searchSuggest(getSearchRequest(queryString))
        searchSuggest?.observe(viewLifecycleOwner, Observer {

            it ?: return@Observer
            if (it.status != Status.LOADING) {

                if (it.status == Status.SUCCESS && it.data != null)
                    setAdapter((it.data as SearchResult).searchData)

                else SnackbarManager.showErrorSnackbar(
                    binding!!.container, it.error
                )
            }
        })
    }

    /**
     * The result is reported only on failure. A successful archive changes nothing on this screen.
     */
    private fun archiveProduct(suggestedProduct: String) {
        archiveSuggestedProduct?.removeObservers(viewLifecycleOwner)

        archiveSuggestedProduct = searchViewModel.archiveSuggestedProduct(
            ArchiveProduct(
                suggestedProduct
            )
        )

        archiveSuggestedProduct?.observe(viewLifecycleOwner, Observer {

            it ?: return@Observer
            if (it.status != Status.LOADING) {

                if (it.status != Status.SUCCESS || it.data == null) {
                    SnackbarManager.showErrorSnackbar(
                        binding!!.container, it.error
                    )
                }
            }
        })
    }

    private fun showHistoryData(searchHistoryResult: SearchHistoryResult) {
        // With no keywords the history section is hidden and the adapter is left alone, so
        // keywords keeps its previous value.
        if (searchHistoryResult.keyword == null || searchHistoryResult.keyword!!.isEmpty()) {
            binding!!.searchHistoryLayout.visibility = View.GONE

            return
        }

        binding!!.searchHistoryLayout.visibility = View.VISIBLE

        // keywords is read only after setKeywords1() has run on the same result.
        searchHistoryResult.setKeywords1()
        keywords = searchHistoryResult.keywords

        adapter.updateList(keywords)
    }


    private fun setAdapter(searchData: ArrayList<SearchResult.Search>?) {
        // Suggestions replace the history rows in the shared adapter, so the history header is
        // hidden with them.
        binding!!.searchHistoryLayout.visibility = View.GONE
        adapter.updateList(searchData)
    }

    private fun clearSearchQuery() {
        // setText fires the watcher, which requests suggestions for "" and hides the clear icon.
        // The list is then reset to the history, or to null if history never loaded. A later reply
        // for "" can still replace it.
        searchET!!.setText("")
        adapter.updateList(keywords)
    }


    private fun setSearchEtWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The trim removes every char up to and including space, so "  shoe\n" becomes
                // "shoe" before the request.
                searchText = s.toString().trim { it <= ' ' }
                searchSuggest(searchText)
                // The icon shows only for non-blank text, so a field holding "   " keeps it
                // hidden.
                handleClearSearchVisibility(searchText.isNotEmpty())
            }
        }
    }

    private fun handleClearSearchVisibility(show: Boolean) {
        binding!!.customToolbar.searchLayout.clearIV.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /**
     * Opens results for the tapped history text, with the same category as this screen.
     */
    override fun onClickOnHistoryItem(historyText: String) {
        (activity as SearchActivity).openFragment(
            SearchProductFragment.newInstance(historyText, categoryId),
            "SearchProductFragment", false
        )
    }

    override fun archiveSuggestedProduct(productName: String) {
        archiveProduct(productName)
    }

    /**
     * Each call adds a new observer and removes none. On success the history is hidden and the
     * list is emptied in place, which requires keywords to have been loaded before.
     */
    fun clearHistory() {

        val clearHistory = searchViewModel.clearSearchHistory()
        clearHistory?.observe(viewLifecycleOwner, Observer {

            it ?: return@Observer
            if (it.status != Status.LOADING) {

                if (it.status == Status.SUCCESS) {

                    binding!!.searchHistoryLayout.visibility = View.GONE
                    keywords!!.clear()

                    adapter.updateList(keywords)
                } else SnackbarManager.showErrorSnackbar(
                    binding!!.container, it.error
                )
            }
        })
    }

    /**
     * The network snackbar is shown while offline and dismissed on reconnect. Nothing is
     * refetched.
     */
    override fun onNetworkConnectivityChanged(isConnected: Boolean) {
        super.onNetworkConnectivityChanged(isConnected)

        if (!isConnected) {
            SnackbarManager.showNetwrokSnackbar(binding!!.container)
        } else {
            SnackbarManager.dismissNetwrokSnackbar()
        }
    }
}
