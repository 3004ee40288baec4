/*
 * Provides a base fragment that shows a list of products in a RecyclerView that can switch between
 * a single-column list and a two-column staggered grid, and that asks for further pages while
 * scrolling. It keeps paging state and the current layout mode in fields shared by its methods.
 * The adapter is created in onViewCreated, so setup, paging and toggling calls must come after it.
 */
package com.app.yasermall.ui.base

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.app.yasermall.R
import com.app.yasermall.ui.screens.category.adapter.ProductsAdapter
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.ui.screens.product.data.model.ProductSort
import com.app.yasermall.utils.customviews.LoadMoreOnScrollListener
import com.app.yasermall.utils.listeners.LoadMoreCallBack
import com.haizo.generaladapter.utils.ItemPaddingDecoration

open class BaseListFragment : BaseFragment() {
    protected var products: ArrayList<Product>? = null

    protected var isLoadingPostsData: Boolean = false
    protected var isListView: Boolean = false

    protected var currentPage = 1

    protected var pagesCount = 0
    protected var selectedPro: ProductSort? = null

    private val itemPaddingDecoration5dp = ItemPaddingDecoration(5)
    private var dividerDecoration: RecyclerView.ItemDecoration? = null

    /**
     * Created in onViewCreated, so any earlier use throws because it is not yet initialized.
     */
    protected lateinit var productsAdapter: ProductsAdapter


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        productsAdapter = ProductsAdapter(context = requireContext())

    }

    /**
     * Each call adds another item decoration without removing earlier ones, so calling it again on
     * the same view needs the removal done in the toggling overload first.
     */
    fun setupRecyclerView(recyclerView: RecyclerView, isList: Boolean) {
        val itemAnimator =
            DefaultItemAnimator().apply {
                // Turns off the cross-fade that DefaultItemAnimator plays when an item changes in
                // place.
                supportsChangeAnimations = false
            }
        recyclerView.itemAnimator = itemAnimator

        val layoutManager = if (isList)
            LinearLayoutManager(context)
        else
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = productsAdapter
        productsAdapter.isListView = isList
        if (isList) {
            val divider = context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.divider_shape
                )
            }
            val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // If the drawable cannot be resolved, the decoration keeps its default divider.
            if (divider != null) {
                itemDecoration.setDrawable(divider)
            }
            // Stored so that changeListView can remove this exact instance later.
            dividerDecoration = itemDecoration
            recyclerView.addItemDecoration(itemDecoration)
        } else {
            recyclerView.addItemDecoration(itemPaddingDecoration5dp)
        }
    }


    protected fun loadMore(
        recyclerView: RecyclerView,
        loadMoreCallBack: LoadMoreCallBack
    ) {
        recyclerView.addOnScrollListener(object : LoadMoreOnScrollListener() {

            override fun ignoreChecking(recyclerView: RecyclerView?): Boolean {
                // Reports true while a request is in flight or once currentPage equals pagesCount,
                // which is when no new page should be asked for.
                return isLoadingPostsData || isThereNextPage
            }

            override fun loadMore(view: RecyclerView) {
                // Asks for the page after the current one, for example page 3 when currentPage is
                // 2; currentPage itself only moves when updateCurrentPage is called.
                loadMoreCallBack.loadMore(currentPage + 1)
            }

        })
    }

    // true when the last page has already been loaded
    private val isThereNextPage: Boolean
        get() = pagesCount == currentPage

    /**
     * Callers set this after a page has loaded, so the next scroll request and the last-page check
     * use the new number.
     */
    fun updateCurrentPage(currentPage: Int) {
        this.currentPage = currentPage
    }

    protected fun changeListView(recyclerView: RecyclerView, changeListViewIB: AppCompatImageButton) {
        // Both the grid padding and the list divider are removed before the layout is rebuilt.
        recyclerView.removeItemDecoration(itemPaddingDecoration5dp)
        dividerDecoration?.let { recyclerView.removeItemDecoration(it) }

        // Both the adapter flag and the fragment flag get the negated value, so if the view was a
        // grid, the adapter and the fragment both switch to list mode and the view is rebuilt with
        // a linear layout and a divider.
        productsAdapter.isListView = !isListView
        isListView = !isListView
        setupRecyclerView(recyclerView, isListView)
        productsAdapter.updateItemsData(products)
        // Updates the button icon to match the new mode.
        changeListView(changeListViewIB)
    }

    fun changeListView(changeListViewIB: AppCompatImageButton) {
        changeListViewIB.setImageResource(
            if (isListView) R.drawable.ic_list_view
            else R.drawable.ic_grid_view
        )
    }
}
