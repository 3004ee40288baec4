/*
 * Returns a CartsViewModel over a new CartsRepository for any requested class, creating both each
 * time.
 */
package com.app.yasermall.ui.screens.cartscreen.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CartsViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CartsViewModel(CartsRepository()) as T
}
