/*
 * The parcelize plugin writes the four constructor properties, so the name, the value, the year
 * flag and the selection survive being passed between screens.
 */
package com.app.yasermall.ui.screens.epaymnet.data.model

import android.os.Parcelable
import com.app.yasermall.ui.screens.homeScreen.data.model.ListItemTypes
import com.haizo.generaladapter.model.ListItem
import com.haizo.generaladapter.model.ListItemType
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One expiry month or year row of the card form.
 */
@Parcelize
class ExpiryData(
    var name: String? = null,
    var value: String? = null,
    var isYear: Boolean = false,
    var isSelected: Boolean = false
) : ListItem, Parcelable {
    /**
     * Not parcelled, so a restored row gets the expiry row type again from this initializer.
     */
    @IgnoredOnParcel
    override var listItemType: ListItemType? = ListItemTypes.EXPIRY_DATA_SLOT
}
