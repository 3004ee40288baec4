/*
 * Ignores the requested class and always builds a SearchViewModel over a new SearchRepository.
 */
package com.app.yasermall.ui.screens.search.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SearchViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SearchViewModel(SearchRepository()) as T
}
