/*
 * Login request holding only a telephone number, empty by default.
 */
package com.app.yasermall.ui.screens.login.data.model

data class LoginRequest(
    var telephone: String = ""
)
