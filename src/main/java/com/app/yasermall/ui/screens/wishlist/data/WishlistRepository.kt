/*
 * Supplies the wishlist screen's data as LiveData: an anonymous NetworkBoundResource subclass,
 * built on the repository's appExecutors, overrides only createCall to send the web service's
 * getWishlist request, and asLiveData exposes the resulting Resource stream.
 */
package com.app.yasermall.ui.screens.wishlist.data

import androidx.lifecycle.LiveData
import com.app.yasermall.data.network.NetworkBoundResource
import com.app.yasermall.data.network.models.ApiResponse
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.data.network.webServices.WebServiceManager
import com.app.yasermall.ui.base.BaseRepository
import com.app.yasermall.ui.screens.wishlist.data.model.WishlistData

class WishlistRepository : BaseRepository() {
    fun getWishlist(): LiveData<Resource<WishlistData>> {
        return object : NetworkBoundResource<WishlistData, WishlistData>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<WishlistData>> {
                return WebServiceManager.myWebServices.getWishlist()
            }
        }.asLiveData()
    }
}
