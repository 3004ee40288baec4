/*
 * Holds one JSON address component for Gson: its short_name text and its list of type tags.
 */
package com.app.yasermall.ui.screens.address.data.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class AddressComponent {
    @SerializedName("short_name")
    var shortName: String? = null
    var types: ArrayList<String>? = null
}
