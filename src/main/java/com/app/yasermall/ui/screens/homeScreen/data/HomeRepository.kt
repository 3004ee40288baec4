/*
 * Fetches the home screen data and runs the logout, push-topic and product-list requests, each
 * returning LiveData of a Resource. Every method builds an anonymous NetworkBoundResource on the
 * inherited appExecutors, overrides only createCall with one WebServiceManager.myWebServices call,
 * and returns its asLiveData(). Request and result share one type in every case.
 */
package com.app.yasermall.ui.screens.homeScreen.data

import androidx.lifecycle.LiveData
import com.app.yasermall.data.network.NetworkBoundResource
import com.app.yasermall.data.network.models.ApiResponse
import com.app.yasermall.data.network.models.GeneralResponse
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.data.network.webServices.WebServiceManager
import com.app.yasermall.ui.base.BaseRepository
import com.app.yasermall.ui.screens.homeScreen.data.model.HomeResponse
import com.app.yasermall.ui.screens.homeScreen.data.model.ProductsModuleType
import com.app.yasermall.ui.screens.homeScreen.data.model.UpdateLanguage
import com.app.yasermall.ui.screens.product.data.model.ProductsList

class HomeRepository : BaseRepository() {

    fun getHome(): LiveData<Resource<HomeResponse>> {
        return object : NetworkBoundResource<HomeResponse, HomeResponse>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<HomeResponse>> = WebServiceManager.myWebServices.getHome()

        }.asLiveData()
    }

    fun logout(): LiveData<Resource<GeneralResponse>> {
        return object : NetworkBoundResource<GeneralResponse, GeneralResponse>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<GeneralResponse>> = WebServiceManager.myWebServices.logout()

        }.asLiveData()
    }

    /**
     * The UpdateLanguage argument is captured by the anonymous object and passed unchanged to
     * updatePushTopic.
     */
    fun updatePushTopic(updateLanguage: UpdateLanguage): LiveData<Resource<GeneralResponse>> {
        return object : NetworkBoundResource<GeneralResponse, GeneralResponse>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<GeneralResponse>> = WebServiceManager.myWebServices.updatePushTopic(updateLanguage)

        }.asLiveData()
    }

    /**
     * Loads one page of a product module's full list. Unless the caller passes them, sort and
     * order stay null and page stays 1, and all three go unchanged to the chosen endpoint.
     */
    fun getViewAllData(productModule: String, sort: String? = null, order: String? = null, page: Int = 1): LiveData<Resource<ProductsList>> {
        return object : NetworkBoundResource<ProductsList, ProductsList>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<ProductsList>> {
                // RECENTLY_VIEWED, SEASONAL_PRODUCTS, LATEST_PRODUCT and FEATURED each have their
                // own endpoint, and every other result takes the else branch. For example,
                // getViewAllData(x, page = 3) with an unmatched x requests page 3 of frequently
                // bought products.
                val type = ProductsModuleType.from(productModule)
                return when(type) {
                    ProductsModuleType.RECENTLY_VIEWED -> WebServiceManager.myWebServices.getRecentlyViewed(sort, order, page)
                    ProductsModuleType.SEASONAL_PRODUCTS -> WebServiceManager.myWebServices.getSeasonal(sort, order, page)
                    ProductsModuleType.LATEST_PRODUCT -> WebServiceManager.myWebServices.getLatestProduct(sort, order, page)
                    ProductsModuleType.FEATURED -> WebServiceManager.myWebServices.getFeaturedProduct(sort, order, page)
                    else -> WebServiceManager.myWebServices.getFrequentlyBought(sort, order, page)
                }
            }
        }.asLiveData()
    }

}
