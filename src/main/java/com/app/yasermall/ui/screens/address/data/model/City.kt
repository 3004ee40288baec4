/*
 * Maps a JSON city entry: its name, its zone id and a polygon list whose elements may be null.
 */
package com.app.yasermall.ui.screens.address.data.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class City {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("polygon")
    var polygon: ArrayList<Polygon?>? = null

    @SerializedName("zone_id")
    var zoneId: Int? = null
}
