/*
 * Passes the search screen's calls straight through: each method forwards its argument to
 * SearchRepository and returns that call's result unchanged. The same repository is also handed to
 * BaseViewModel, so both share one instance.
 */
package com.app.yasermall.ui.screens.search.data

import com.app.yasermall.ui.base.BaseViewModel
import com.app.yasermall.ui.screens.search.data.model.ArchiveProduct
import com.app.yasermall.ui.screens.search.data.model.SearchProductRequest
import com.app.yasermall.ui.screens.search.data.model.SearchRequest

class SearchViewModel(private val searchRepository: SearchRepository) :
    BaseViewModel(searchRepository) {

  fun searchSuggest(searchRequest: SearchRequest) = searchRepository.searchSuggest(searchRequest)
  fun archiveSuggestedProduct(archiveProduct: ArchiveProduct) =
      searchRepository.archiveSuggestedProduct(archiveProduct)

  fun getSearchHistory() = searchRepository.getSearchHistory()
  fun clearSearchHistory() = searchRepository.clearSearchHistory()
  fun productSearch(searchRequest: SearchProductRequest) =
      searchRepository.productSearch(searchRequest)
}
