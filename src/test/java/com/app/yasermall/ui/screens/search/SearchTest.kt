/*
 * Calls SearchRepository directly against the test server. It covers category-limited suggestions
 * and product search, price sorting with paging, and the per-customer search history with archived
 * suggestions and clearing. setUp only selects the server; the history tests each log in with a
 * different phone so that each starts with its own history.
 */
package com.app.yasermall.ui.screens.search

import com.app.yasermall.TestSupport
import com.app.yasermall.await
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.ui.screens.search.data.SearchRepository
import com.app.yasermall.ui.screens.search.data.model.ArchiveProduct
import com.app.yasermall.ui.screens.search.data.model.SearchProductRequest
import com.app.yasermall.ui.screens.search.data.model.SearchRequest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Search: suggestions, product search, history with archived suggestions, clearing it. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private val repository = SearchRepository()

    @Before
    fun setUp() = TestSupport.useServer()

    @Test
    fun searchInACategoryStaysInsideIt() {
        val suggestions = repository.searchSuggest(SearchRequest("e", categoryId = "2")).await().data!!.searchData!!
        // Suggestions and product search must agree: the same four products matching "e" in
        // category 2, in the same order.
        assertEquals(listOf("105", "106", "107", "111"), suggestions.map { it.productId })
        val products = repository.productSearch(SearchProductRequest("e", categoryId = "2")).await().data!!
        assertEquals(listOf("105", "106", "107", "111"), products.products.map { it.productId })
    }

    @Test
    fun productSearchSortsAndPages() {
        // With an empty term, sorted by p.price descending at four per page, page 2 holds the
        // fifth to eighth dearest products. A pagesCount of 3 means between 9 and 12 products
        // match.
        val page = repository.productSearch(SearchProductRequest("", "p.price", "DESC", page = 2, limit = 4)).await().data!!
        assertEquals(listOf("107", "105", "101", "104"), page.products.map { it.productId })
        assertEquals(2, page.currentPage)
        assertEquals(3, page.pagesCount)
    }

    @Test
    fun historyKeepsSearchesAndArchivedSuggestions() {
        TestSupport.login("0795550201")
        repository.productSearch(SearchProductRequest("Bananas")).await()
        assertEquals(Status.SUCCESS, repository.archiveSuggestedProduct(ArchiveProduct("Red Apples")).await().status)

        val history = repository.getSearchHistory().await().data!!
        // keywords is read only after setKeywords1 runs on the history.
        history.setKeywords1()
        // The archived suggestion is listed before the term searched earlier.
        assertEquals(listOf("Red Apples", "Bananas"), history.keywords.map { it.keywordText })
    }

    @Test
    fun clearingHistoryEmptiesIt() {
        TestSupport.login("0795550202")
        repository.productSearch(SearchProductRequest("milk")).await()
        assertEquals(listOf("milk"), repository.getSearchHistory().await().data!!.keyword)

        assertEquals(Status.SUCCESS, repository.clearSearchHistory().await().status)
        assertEquals(emptyList<String>(), repository.getSearchHistory().await().data!!.keyword)
    }
}
