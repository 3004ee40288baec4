/*
 * Repository base whose methods each wrap one web-service request in a NetworkBoundResource and
 * return its LiveData of Resource. Each method builds a new anonymous resource that overrides only
 * createCall. All of them share the repository's single AppExecutors instance.
 */
package com.app.yasermall.ui.base

import androidx.lifecycle.LiveData

import com.app.yasermall.data.network.AppExecutors
import com.app.yasermall.data.network.NetworkBoundResource
import com.app.yasermall.data.network.models.ApiResponse
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.data.network.webServices.WebServiceManager
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.ui.screens.product.data.model.WishlistRequest
import com.app.yasermall.ui.screens.product.data.model.WishlistResult

abstract class BaseRepository {
    /**
     * Created once per repository instance and passed to every resource built here.
     */
    val appExecutors: AppExecutors = AppExecutors()

    fun addToWishList(wishlistRequest: WishlistRequest): LiveData<Resource<WishlistResult>> {
        return object :
            NetworkBoundResource<WishlistResult, WishlistResult>(appExecutors = appExecutors) {
            /**
             * The request body is passed unchanged to the web service.
             */
            override fun createCall(): LiveData<ApiResponse<WishlistResult>> {
                return WebServiceManager.myWebServices.addToWishList(wishlistRequest)
            }

        }.asLiveData()
    }

    /**
     * Takes only the product id, unlike addToWishList, which takes a full request.
     */
    fun removeToWishList(productId: String): LiveData<Resource<WishlistResult>> {
        return object :
            NetworkBoundResource<WishlistResult, WishlistResult>(appExecutors = appExecutors) {
            override fun createCall(): LiveData<ApiResponse<WishlistResult>> {
                return WebServiceManager.myWebServices.removeToWishList(productId)
            }

        }.asLiveData()
    }

    /**
     * Same pattern with Product as both type arguments; the id goes straight to the web service.
     */
    fun getProductById(productId: String): LiveData<Resource<Product>> {
        return object :
            NetworkBoundResource<Product, Product>(appExecutors = appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Product>> {
                return WebServiceManager.myWebServices.getProductById(productId)
            }

        }.asLiveData()
    }

}
