/*
 * Gson-parsed response; token comes from the JSON key wk_token, and msg_num keeps its field name.
 */
package com.app.yasermall.ui.screens.login.data.model

import com.google.gson.annotations.SerializedName

class LoginResponse {
    
    @SerializedName("wk_token")
    var token: String? = null

    var msg_num: Int = 0

    @SerializedName("lang")
    var lang: String? = null
}
