/*
 * Gives every ViewModel built on this class the same wishlist and product-lookup calls. Each call
 * passes its argument straight to the shared BaseRepository and returns that repository's LiveData
 * of Resource without observing or changing it.
 */
package com.app.yasermall.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.ui.screens.product.data.model.WishlistRequest
import com.app.yasermall.ui.screens.product.data.model.WishlistResult

abstract class BaseViewModel(private val baseRepository: BaseRepository) :
    ViewModel() {
    /* *  Wish List Api */
    fun addToWishList(wishlistRequest: WishlistRequest): LiveData<Resource<WishlistResult>> {
        return baseRepository.addToWishList(wishlistRequest)
    }

    /**
     * Removing takes only the product id, while adding needs a full WishlistRequest.
     */
    fun removeToWishList(productId: String): LiveData<Resource<WishlistResult>> {
        return baseRepository.removeToWishList(productId)
    }


    /* *  Product Api */
    fun getProductById(productId: String): LiveData<Resource<Product>> {
        return baseRepository.getProductById(productId)
    }

}
