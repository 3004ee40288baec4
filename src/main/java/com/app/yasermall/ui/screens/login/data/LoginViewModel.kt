/*
 * Passes login and verification requests straight to LoginRepository. Each call returns that
 * repository's new LiveData, with no caching in between.
 */
package com.app.yasermall.ui.screens.login.data

import androidx.lifecycle.LiveData
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.ui.base.BaseViewModel
import com.app.yasermall.ui.screens.login.data.model.LoginRequest
import com.app.yasermall.ui.screens.login.data.model.LoginResponse
import com.app.yasermall.ui.screens.login.data.model.VerifyRequest

class LoginViewModel(private val loginRepository: LoginRepository) : BaseViewModel(loginRepository) {
    /**
     * LoginHelper.login calls this method, so each login attempt starts a separate request.
     */
    fun callLoginDetail(loginRequest: LoginRequest): LiveData<Resource<LoginResponse>> {
        return loginRepository.getLoginAuth(loginRequest)
    }

    fun sendVerifyCode(verifyRequest: VerifyRequest): LiveData<Resource<LoginResponse>> {
        return loginRepository.sendVerifyCode(verifyRequest)
    }
}
