/*
 * Body for adding a product to the cart, which Gson writes under the annotated keys. Options
 * starts as an empty map, so callers can add entries without a null check.
 */
package com.app.yasermall.ui.screens.bottomSheetScreens.data.modle

import com.google.gson.annotations.SerializedName

class CartRequest {

    @SerializedName("product_id")
    var id: String? = null

    @SerializedName("quantity")
    var quantity: Double? = null

    @SerializedName("options")
    var options: HashMap<String, String> = hashMapOf()

    override fun toString(): String {
        return "CartRequest(id=$id, quantity=$quantity, option=$options)"
    }

}
