/*
 * Request body that Gson serializes as a "quantity" JSON object with string keys and string
 * values.
 */
package com.app.yasermall.ui.screens.cartscreen.data.model

import com.google.gson.annotations.SerializedName

class UpdateCartRequest {

    @SerializedName("quantity")
    var quantity: HashMap<String, String> = HashMap()

    override fun toString(): String {
        // Prints the map's contents, for example UpdateCartRequest(quantity={12=3}).
        return "UpdateCartRequest(quantity=$quantity)"
    }
}
