/*
 * Each method builds its own NetworkBoundResource and returns that resource's asLiveData() result,
 * so callers observe Resource states for that one request. The only override is createCall, which
 * picks the web-service endpoint and passes the arguments to it. In every method the two type
 * parameters are the same model.
 */
package com.app.yasermall.ui.screens.category.data

import androidx.lifecycle.LiveData
import com.app.yasermall.data.network.NetworkBoundResource
import com.app.yasermall.data.network.models.ApiResponse
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.data.network.webServices.WebServiceManager
import com.app.yasermall.ui.base.BaseRepository
import com.app.yasermall.ui.screens.category.data.model.CategoriesResponse
import com.app.yasermall.ui.screens.product.data.model.ProductsList

class CategoriesRepository : BaseRepository() {
    fun getAllCategories(): LiveData<Resource<CategoriesResponse>> {
        return object : NetworkBoundResource<CategoriesResponse, CategoriesResponse>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<CategoriesResponse>> {
                return WebServiceManager.myWebServices.getAllCategories()
            }
        }.asLiveData()
    }

    /**
     * Each call builds a fresh resource and LiveData, even for a category ID that was requested
     * before.
     */
    fun getSubCategories(categoryID: String): LiveData<Resource<CategoriesResponse>> {
        return object : NetworkBoundResource<CategoriesResponse, CategoriesResponse>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<CategoriesResponse>> {
                return WebServiceManager.myWebServices.getSubCategories(categoryID)
            }
        }.asLiveData()
    }

    /**
     * Sort and order may be null. Page defaults to 1 here, but CategoriesViewModel passes its page
     * explicitly.
     */
    fun getProductCategory(categoryID: String, sort:String?, order:String?, page:Int =1 ): LiveData<Resource<ProductsList>> {
        return object : NetworkBoundResource<ProductsList, ProductsList>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<ProductsList>> {
                return WebServiceManager.myWebServices.getProductCategory(categoryID,sort,order,page)
            }
        }.asLiveData()
    }
}
