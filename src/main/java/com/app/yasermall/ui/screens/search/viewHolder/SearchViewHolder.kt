/*
 * Binds one suggested-search row: searchTV shows the item name, and a tap opens the product screen
 * when a productId exists and then passes the name to archiveSuggestedProduct.
 */
package com.app.yasermall.ui.screens.search.viewHolder

import com.app.yasermall.databinding.SearchLayoutBinding
import com.app.yasermall.ui.screens.product.ProductActivity
import com.app.yasermall.ui.screens.search.data.listeners.SearchActions
import com.app.yasermall.ui.screens.search.data.model.SearchResult
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder

class SearchViewHolder(
    private val binding: SearchLayoutBinding,
    private val actionCallback: SearchActions?
) :
    BaseBindingViewHolder<SearchResult.Search>(binding, actionCallback) {
    override fun onBind(listItem: SearchResult.Search) {
        binding.searchTV.text = listItem.name
        binding.root.setOnClickListener {
            listItem.productId?.let {
                ProductActivity.startProductActivity(context,it)
            }
            // This runs whether or not a product screen was opened, so a row with a name but no
            // productId is still archived; with a null callback nothing happens.
            listItem.name?.let { actionCallback?.archiveSuggestedProduct(it) }
        }
    }



}
