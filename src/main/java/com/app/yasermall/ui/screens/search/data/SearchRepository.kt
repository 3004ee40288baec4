/*
 * Fetches each search feature from the web service by wrapping one myWebServices call in an
 * anonymous NetworkBoundResource and returning its asLiveData() result. Every method builds a new
 * resource object on each call, passes appExecutors inherited from BaseRepository, and overrides
 * only createCall. Request models come in from SearchViewModel unchanged, and result types match
 * the models in this package.
 */
package com.app.yasermall.ui.screens.search.data

import com.app.yasermall.data.network.NetworkBoundResource
import com.app.yasermall.data.network.models.GeneralResponse
import com.app.yasermall.data.network.webServices.WebServiceManager
import com.app.yasermall.ui.base.BaseRepository
import com.app.yasermall.ui.screens.product.data.model.ProductsList
import com.app.yasermall.ui.screens.search.data.model.ArchiveProduct
import com.app.yasermall.ui.screens.search.data.model.SearchHistoryResult
import com.app.yasermall.ui.screens.search.data.model.SearchProductRequest
import com.app.yasermall.ui.screens.search.data.model.SearchRequest
import com.app.yasermall.ui.screens.search.data.model.SearchResult

class SearchRepository : BaseRepository() {

  /**
   * The searchRequest argument is captured by the anonymous object and read only inside
   * createCall.
   */
  fun searchSuggest(searchRequest: SearchRequest) = object :
      NetworkBoundResource<SearchResult, SearchResult>(appExecutors) {
    public override fun createCall() =
        WebServiceManager.myWebServices.searchSuggest(searchRequest)
  }.asLiveData()

  fun archiveSuggestedProduct(archiveProduct: ArchiveProduct) = object :
      NetworkBoundResource<GeneralResponse, GeneralResponse>(appExecutors) {
    public override fun createCall() =
        WebServiceManager.myWebServices.archiveSuggestedProduct(archiveProduct)
  }.asLiveData()

  fun getSearchHistory() = object :
      NetworkBoundResource<SearchHistoryResult, SearchHistoryResult>(appExecutors) {
    public override fun createCall() =
        WebServiceManager.myWebServices.getSearchHistory()
  }.asLiveData()

  /**
   * Both type parameters are Any, so callers get no typed body back after clearing the history.
   */
  fun clearSearchHistory() = object :
      NetworkBoundResource<Any, Any>(appExecutors) {
    public override fun createCall() =
        WebServiceManager.myWebServices.clearSearchHistory()
  }.asLiveData()

  /**
   * Returns ProductsList from the product package, so search results reuse that screen's list
   * model.
   */
  fun productSearch(searchRequest: SearchProductRequest) = object :
      NetworkBoundResource<ProductsList, ProductsList>(appExecutors) {
    public override fun createCall() =
        WebServiceManager.myWebServices.productSearch(searchRequest)
  }.asLiveData()

}
