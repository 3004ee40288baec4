/*
 * Holds the session token that the server sends under wk_token.
 */
package com.app.yasermall.data.network.models

import com.google.gson.annotations.SerializedName

class AuthResponse {
    @SerializedName("wk_token")
    var token: String? = null
}
