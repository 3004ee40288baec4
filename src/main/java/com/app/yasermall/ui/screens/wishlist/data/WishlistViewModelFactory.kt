/*
 * Ignores the requested class and always builds a WishlistViewModel over a new WishlistRepository.
 */
package com.app.yasermall.ui.screens.wishlist.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class WishlistViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = WishlistViewModel(WishlistRepository()) as T
}
