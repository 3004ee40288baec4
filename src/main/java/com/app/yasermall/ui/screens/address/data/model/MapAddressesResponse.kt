/*
 * Top-level JSON reply whose results array holds MapAddressResponse entries.
 */
package com.app.yasermall.ui.screens.address.data.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class MapAddressesResponse {
    @SerializedName("results")
    var results: ArrayList<MapAddressResponse>? = null
}
