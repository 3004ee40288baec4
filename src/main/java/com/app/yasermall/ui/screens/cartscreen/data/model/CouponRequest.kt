/*
 * Request body for coupon calls that Gson serializes with "coupon" and "coupon_delivery_type"
 * keys, both omitted when null by default.
 */
package com.app.yasermall.ui.screens.cartscreen.data.model

import com.google.gson.annotations.SerializedName

class CouponRequest {

    @SerializedName("coupon")
    var coupon: String? = null

    @SerializedName("coupon_delivery_type")
    var couponDeliveryType: String? = null
}
