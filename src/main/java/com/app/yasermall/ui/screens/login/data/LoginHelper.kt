/*
 * Runs a phone-number login for a fragment and reports the outcome through LoginAction. login gets
 * a LiveData from the view model and observes it for the fragment's lifecycle. It forwards a
 * success with data, or the error message of a failure, and ignores loading states.
 */
package com.app.yasermall.ui.screens.login.data

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.login.data.listeners.LoginAction
import com.app.yasermall.ui.screens.login.data.model.LoginRequest
import com.app.yasermall.ui.screens.login.data.model.LoginResponse

class LoginHelper(
    private val baseFragment: BaseFragment,
    private val loginViewModel: LoginViewModel,
    private val loginAction: LoginAction
) {


    /**
     * The LiveData of the latest login request, observed with the fragment as lifecycle owner.
     */
    private var loginResult: LiveData<Resource<LoginResponse>>? = null

    /**
     * Detaches the fragment's observers from the stored request and drops the reference.
     */
    private fun resetAuthKeyTokenObserver() {
        if (loginResult != null)
            loginResult!!.removeObservers(baseFragment as LifecycleOwner)
        loginResult = null
    }

    fun login(telephone: String) {
        loginResult = loginViewModel.callLoginDetail(getLoginRequest(telephone))
        loginResult?.observe(
            baseFragment as LifecycleOwner,
            Observer<Resource<*>> { resource ->
                if (resource == null || resource.status === Status.LOADING) {
                    return@Observer
                }
                // Success needs non-null data. A success without data falls through to the error
                // branch, and when no error is set, nothing is reported.
                if (resource.status === Status.SUCCESS && resource.data != null) {
                    loginAction.onLoginSuccessfully(telephone)
                } else if (resource.error != null) resource.error!!.message?.let {
                    loginAction.onLoginFailed(
                        it
                    )
                }
            })
    }

    private fun getLoginRequest(telephone: String): LoginRequest {
        return LoginRequest().apply {
            // Trimming removes spaces and control characters at both ends, so " 0791\n" becomes
            // "0791".
            this.telephone = telephone.trim { it <= ' ' }
        }
    }

    companion object {
        fun isValidPhoneNumber(phoneNumber: String?): String? {
            return null
        }
    }

    private fun String?.isNotEmpty(): Boolean {
        return this != null && this.trim { it <= ' ' }.length != 0
    }
}
