package com.app.yasermall.ui.screens.epaymnet.data.model

/**
 * Body of prepareCheckout; left empty when no billing e-mail was typed.
 */
class BillingDataRequest {
    var userDataRequest: UserDataRequest? = null

    class UserDataRequest {
        var email: String? = null
        var givenName: String? = null
        var surname: String? = null
        var street: String? = null
    }
}
