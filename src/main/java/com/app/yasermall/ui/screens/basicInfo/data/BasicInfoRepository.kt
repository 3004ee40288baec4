/*
 * Fetches and updates the user's basic account data over the network. Each call is wrapped in an
 * anonymous NetworkBoundResource built on the shared appExecutors, and callers get the LiveData of
 * Resource that asLiveData returns.
 */
package com.app.yasermall.ui.screens.basicInfo.data

import androidx.lifecycle.LiveData
import com.app.yasermall.data.network.NetworkBoundResource
import com.app.yasermall.data.network.models.ApiResponse
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.data.network.webServices.WebServiceManager
import com.app.yasermall.ui.base.BaseRepository
import com.app.yasermall.ui.screens.basicInfo.data.model.BasicInfo

/**
 * A repository which manipulate with [BasicInfo]
 */
class BasicInfoRepository : BaseRepository() {

    /**
     * Get User Data from Server
     */
    fun getMyAccount(): LiveData<Resource<BasicInfo>> {
        // Both type arguments are BasicInfo and only createCall is overridden, so the response
        // type is the same model the screen receives.
        return object : NetworkBoundResource<BasicInfo, BasicInfo>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<BasicInfo>> =
                WebServiceManager.myWebServices.getMyAccount()

        }.asLiveData()
    }

    /**
     * Edit User information
     */
    fun editMyAccount(basicInfo: BasicInfo): LiveData<Resource<BasicInfo>> {
        return object : NetworkBoundResource<BasicInfo, BasicInfo>(appExecutors) {
            /**
             * The basicInfo argument is captured by the anonymous object and sent with the call
             * made in createCall.
             */
            override fun createCall(): LiveData<ApiResponse<BasicInfo>> =
                WebServiceManager.myWebServices.editMyAccount(basicInfo)

        }.asLiveData()
    }
}
