/*
 * Telephone and code sent for verification; VerifyHelper fills both already trimmed.
 */
package com.app.yasermall.ui.screens.login.data.model

data class VerifyRequest(
    var telephone: String = "",
    var code: String = ""
)
