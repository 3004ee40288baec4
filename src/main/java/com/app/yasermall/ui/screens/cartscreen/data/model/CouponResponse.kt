/*
 * Response holding the applied Coupon and a Cart, the latter matched by its field name.
 */
package com.app.yasermall.ui.screens.cartscreen.data.model

import com.google.gson.annotations.SerializedName

class CouponResponse {
    @SerializedName("coupon")
    var coupon: Coupon? = null
    var cart: Cart? = null
}
