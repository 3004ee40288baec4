/*
 * Ignores the requested class and always builds a LoginViewModel over a new LoginRepository, cast
 * unchecked to whatever type the caller asked for.
 */
package com.app.yasermall.ui.screens.login.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.app.yasermall.ui.screens.login.data.LoginRepository
import com.app.yasermall.ui.screens.login.data.LoginViewModel

class LoginViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LoginViewModel(LoginRepository()) as T
}
