/*
 * Returns a CategoriesViewModel over a new CategoriesRepository for whatever view model class is
 * requested.
 */
package com.app.yasermall.ui.screens.category.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CategoriesViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CategoriesViewModel(CategoriesRepository()) as T
}
