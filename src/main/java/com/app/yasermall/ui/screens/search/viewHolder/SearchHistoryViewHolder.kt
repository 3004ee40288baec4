/*
 * Binds one search-history row: the keyword appears in searchTV, and a tap on the row passes that
 * same keyword text to the SearchActions callback through onClickOnHistoryItem.
 */
package com.app.yasermall.ui.screens.search.viewHolder

import com.app.yasermall.databinding.SearchLayoutBinding
import com.app.yasermall.ui.screens.search.data.listeners.SearchActions
import com.app.yasermall.ui.screens.search.data.model.SearchHistoryResult
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder

class SearchHistoryViewHolder(
    private val binding: SearchLayoutBinding,
    private val actionCallback: SearchActions?
) :
    BaseBindingViewHolder<SearchHistoryResult.Keyword>(binding, actionCallback) {
    override fun onBind(listItem: SearchHistoryResult.Keyword) {
        binding.searchTV.text = listItem.keywordText
        // The listener is set again on each bind, so a reused row reports the keyword it shows
        // now.
        binding.root.setOnClickListener {
            actionCallback!!.onClickOnHistoryItem(listItem.keywordText)
        }
    }
}
