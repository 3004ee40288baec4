/*
 * Gson model of one delivery time slot, shown as a list row and made Parcelable by the parcelize
 * plugin, which writes the three constructor properties.
 */
package com.app.yasermall.ui.screens.cartscreen.data.model

import android.os.Parcelable
import com.app.yasermall.ui.screens.homeScreen.data.model.ListItemTypes
import com.google.gson.annotations.SerializedName
import com.haizo.generaladapter.model.ListItem
import com.haizo.generaladapter.model.ListItemType
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class TimeSlot(
    /**
     * The id sent back as time_slots at checkout; the key is spelled soltId.
     */
    @SerializedName("soltId")
    var soltId: String? = null,

    @SerializedName("title")
    var title: String? = null,
    var isSelected: Boolean = false
) : ListItem, Parcelable {
    /**
     * Left out of the parcel, so a slot read back gets the time-slot row type again from this
     * initializer.
     */
    @IgnoredOnParcel
    override var listItemType: ListItemType? = ListItemTypes.ITEM_TIME_SLOT
}
