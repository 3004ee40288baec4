/*
 * Carries ids, a quantity and an options map; the three private id fields lack SerializedName, so
 * Gson uses their Kotlin field names as keys.
 */
package com.app.yasermall.ui.screens.replaceProduct.data

import com.google.gson.annotations.SerializedName

class ReplaceProductRequest(
    private var orderProductId: String? = null,
    private var orderId: String? = null,
    private var productId: String? = null,

    @SerializedName("quantity")
    var quantity: Double? = null,
    @SerializedName("options")
    var options: HashMap<String, String>? = null
)
