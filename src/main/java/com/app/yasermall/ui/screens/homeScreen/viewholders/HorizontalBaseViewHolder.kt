/*
 * Base for rows that hold a horizontally scrolling list. All setup happens once, at construction:
 * a horizontal layout manager, item padding of 5, and one adapter. The adapter receives the view
 * model and fragment as extra params and sizes items so that 2.5 fit the row. Subclasses only push
 * a new list into adapterBinding in onBind, and this holder acts as the callback for the adapter's
 * items.
 */
package com.app.yasermall.ui.screens.homeScreen.viewholders

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.yasermall.databinding.HorizontalRowLayoutBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.base.BaseViewModel
import com.app.yasermall.ui.screens.category.listeners.CategoryActions
import com.haizo.generaladapter.adapter.GeneralBindingListAdapter
import com.haizo.generaladapter.model.ListItem
import com.haizo.generaladapter.utils.ItemPaddingDecoration
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder

open class HorizontalBaseViewHolder<T:ListItem>(private val binding: HorizontalRowLayoutBinding,
                                           actionCallback: CategoryActions?,
                                                private val homeViewModel: BaseViewModel? = null,
                                                private val baseFragment:BaseFragment? = null
): BaseBindingViewHolder<T>(binding, actionCallback), CategoryActions {

    /**
     * Although lazy, it is first read in init through setupRecyclerView, so it is built at
     * construction with this holder as its callback.
     */
    val adapterBinding: GeneralBindingListAdapter by lazy { GeneralBindingListAdapter(context, this) }

    init {
        setupRecyclerView()
    }


    private fun setupRecyclerView() {
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.addItemDecoration(ItemPaddingDecoration(5))
        recyclerView.adapter = adapterBinding
        // Both values must be passed despite the null defaults. The !! throws at construction if
        // either is null.
        adapterBinding.setExtraParams(arrayOf(homeViewModel!!, baseFragment!!))
        // Sizing for 2.5 items leaves a half item visible at the edge of the row.
        adapterBinding.setItemsToFitInScreen(context, 2.5f)
    }

    /**
     * Empty by default; subclasses bind their own list into the adapter.
     */
    override fun onBind(listItem: T) {

    }

}
