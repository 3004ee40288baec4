/*
 * Sends a telephone number and code through the view model for verification and reports the
 * outcome to a LoginAction. Each call replaces the stored LiveData and observes it with the
 * fragment as lifecycle owner. Null and loading emissions are skipped, and success with data calls
 * onUserVerified. Any other result calls onVerifiedFailed, but only when the error carries a
 * message.
 */
package com.app.yasermall.ui.screens.login.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.app.yasermall.data.network.models.Resource
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.login.data.listeners.LoginAction
import com.app.yasermall.ui.screens.login.data.model.LoginResponse
import com.app.yasermall.ui.screens.login.data.model.VerifyRequest

class VerifyHelper(
    private val baseFragment: BaseFragment,
    private val loginViewModel: LoginViewModel,
    private val loginAction: LoginAction
) {

    private var verifyCode: LiveData<Resource<LoginResponse>>? = null


    fun verifyCode(telephone: String, code: String) {
        verifyCode = loginViewModel.sendVerifyCode(
            getVerifyRequest(
                telephone,
                code
            )
        )
        verifyCode?.observe(baseFragment, Observer {
            if (it == null || it.status == Status.LOADING) {
                return@Observer
            }
            if (it.status == Status.SUCCESS && it.data != null) {
                loginAction.onUserVerified(it.data as LoginResponse)
            } else {
                // A failure with no error, or with an error whose message is null, produces no
                // callback at all.
                it.error?.let { t ->
                    t.message?.let { it1 -> loginAction.onVerifiedFailed(it1) }
                }
            }
        })
    }


    private fun getVerifyRequest(telephone: String, code: String): VerifyRequest {
        return VerifyRequest().also { verifyRequest ->
            verifyRequest.telephone = telephone.trim { it <= ' ' }
            verifyRequest.code = code.trim { it <= ' ' }
        }
    }

}
