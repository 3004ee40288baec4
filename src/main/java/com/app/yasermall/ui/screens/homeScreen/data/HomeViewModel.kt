/*
 * Passes each home-screen request straight through to HomeRepository, with arguments and defaults
 * unchanged, and hands the same repository to BaseViewModel. Callers observe the returned LiveData
 * directly; no results are cached or combined here.
 */
package com.app.yasermall.ui.screens.homeScreen.data

import androidx.lifecycle.LiveData
import com.app.yasermall.data.network.models.GeneralResponse
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.ui.base.BaseViewModel
import com.app.yasermall.ui.screens.homeScreen.data.model.HomeResponse
import com.app.yasermall.ui.screens.homeScreen.data.model.UpdateLanguage
import com.app.yasermall.ui.screens.product.data.model.ProductsList

class HomeViewModel(private val homeRepository: HomeRepository) : BaseViewModel(homeRepository) {

    fun getHomeData(): LiveData<Resource<HomeResponse>> = homeRepository.getHome()

    fun logout(): LiveData<Resource<GeneralResponse>> = homeRepository.logout()

    fun updatePushTopic(updateLanguage: UpdateLanguage): LiveData<Resource<GeneralResponse>> = homeRepository.updatePushTopic(updateLanguage)

    /**
     * Defaults match the repository's defaults: null sort, null order and page 1.
     */
    fun getViewAllData(productModule: String, sort: String? = null, order: String? = null, page: Int = 1): LiveData<Resource<ProductsList>> = homeRepository.getViewAllData(productModule, sort, order, page)
}
