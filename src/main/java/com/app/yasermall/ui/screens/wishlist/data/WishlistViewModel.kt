/*
 * Gives the UI the wishlist LiveData by calling straight through to the repository it receives,
 * which it also passes up to BaseViewModel.
 */
package com.app.yasermall.ui.screens.wishlist.data

import androidx.lifecycle.LiveData
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.ui.base.BaseViewModel
import com.app.yasermall.ui.screens.wishlist.data.model.WishlistData

class WishlistViewModel(private val wishlistRepository: WishlistRepository) :
    BaseViewModel(wishlistRepository) {

    fun getWishlist(): LiveData<Resource<WishlistData>> = wishlistRepository.getWishlist()

}
