package com.app.yasermall.ui.screens.basicInfo.data

import androidx.lifecycle.LiveData
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.ui.base.BaseViewModel
import com.app.yasermall.ui.screens.basicInfo.data.model.BasicInfo

/**
 * A viewModel which interact with [BasicInfoRepository] and hold [BasicInfo] live data
 */
class BasicInfoViewModel internal constructor(
    private val basicInfoRepository: BasicInfoRepository,
) : BaseViewModel(basicInfoRepository) {

    /**
     * Get User Data from Server
     */
    fun getMyAccount(): LiveData<Resource<BasicInfo>> {
        // Each call returns a new LiveData, so observers must re-subscribe after every call rather
        // than keep the first one.
        return basicInfoRepository.getMyAccount()
    }

    /**
     * Edit User information
     */
    fun editMyAccount(basicInfo: BasicInfo): LiveData<Resource<BasicInfo>> {
        // Nothing is cached here, so the caller must read the result from the returned LiveData.
        return basicInfoRepository.editMyAccount(basicInfo)
    }

}
