/*
 * Ignores the requested class and always builds a ProductViewModel over a new ProductRepository.
 */
package com.app.yasermall.ui.screens.product.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProductViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProductViewModel(ProductRepository()) as T
}
