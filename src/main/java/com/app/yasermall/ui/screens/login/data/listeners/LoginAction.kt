/*
 * Callbacks for login and verification results; only the verification ones have empty default
 * bodies.
 */
package com.app.yasermall.ui.screens.login.data.listeners

import com.app.yasermall.ui.screens.login.data.model.LoginResponse

interface LoginAction {
    fun onLoginSuccessfully(telephone: String)

    fun onLoginFailed(msg: String)
    fun onUserVerified(loginResponse: LoginResponse) {}

    fun onVerifiedFailed(msg: String) {}


}
