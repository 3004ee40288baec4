/*
 * Wraps the two login network calls. Each method builds a fresh NetworkBoundResource whose
 * createCall issues the request through WebServiceManager. asLiveData then exposes the resulting
 * Resource stream to observers, cast to the LoginResponse resource type.
 */
package com.app.yasermall.ui.screens.login.data

import androidx.lifecycle.LiveData
import com.app.yasermall.data.network.NetworkBoundResource
import com.app.yasermall.data.network.models.ApiResponse
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.data.network.webServices.WebServiceManager
import com.app.yasermall.ui.base.BaseRepository
import com.app.yasermall.ui.screens.login.data.model.LoginRequest
import com.app.yasermall.ui.screens.login.data.model.LoginResponse
import com.app.yasermall.ui.screens.login.data.model.VerifyRequest

class LoginRepository : BaseRepository() {

    fun getLoginAuth(authRequest: LoginRequest): LiveData<Resource<LoginResponse>> {
        // A new resource object is built on each call, so every login attempt issues its own
        // request.
        return object : NetworkBoundResource<LoginResponse, LoginResponse>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<LoginResponse>> {

                return WebServiceManager.myWebServices.login(authRequest)
            }
        }.asLiveData() as LiveData<Resource<LoginResponse>>
    }


    fun sendVerifyCode(verifyRequest: VerifyRequest): LiveData<Resource<LoginResponse>> {
        // The verification-code call follows the same path and expects the same LoginResponse
        // shape.
        return object : NetworkBoundResource<LoginResponse, LoginResponse>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<LoginResponse>> {

                return WebServiceManager.myWebServices.verifyLoginCode(verifyRequest)
            }
        }.asLiveData() as LiveData<Resource<LoginResponse>>
    }
}
