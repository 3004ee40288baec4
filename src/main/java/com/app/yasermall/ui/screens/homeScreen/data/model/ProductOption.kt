/*
 * ProductOption is a Gson-mapped product option that can also be shown as a list item and passed
 * between Android components as a Parcelable. Its listItemType getter turns the raw type string
 * into an OptionType and picks a matching row layout. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them. Each nullable non-string field is written as a 0/1
 * presence int followed by its data. Nested option values and the weight are written and read
 * through their own writeToParcel and CREATOR.
 */
package com.app.yasermall.ui.screens.homeScreen.data.model

import android.os.Parcel
import android.os.Parcelable
import com.app.yasermall.ui.screens.bottomSheetScreens.OptionType
import com.google.gson.annotations.SerializedName
import com.haizo.generaladapter.model.ListItem
import com.haizo.generaladapter.model.ListItemType

class ProductOption(
    @SerializedName("option_id") var id: String? = null,
    @SerializedName("product_option_id") var productOptionId: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("hint") var hint: String? = null,
    @SerializedName("required") var required: Boolean? = null,
    @SerializedName("product_option_value")
    var productOptionValue: ArrayList<ProductOptionValue>? = null,
    var weight: Weight? = null,
    var value: String? = null
) : ListItem, Parcelable {

    // The item type is always derived from the option type; the stored value is never read.
    override var listItemType: ListItemType? = null
        get() {
            // A null type skips the lookup, so optionType is null and the when falls through to
            // ITEM_FALLBACK_TYPE.
            val optionType = type?.let { OptionType.from(it) }
            return when (optionType) {
                OptionType.RADIO_TYPE -> ListItemTypes.ITEM_MAIN_RADIO_OPTION
                OptionType.CHECKBOX_TYPE -> ListItemTypes.ITEM_CHECKBOX_OPTION
                OptionType.TEXT_AREA_TYPE -> ListItemTypes.ITEM_TEXTAREA_OPTION
                OptionType.SELECT_TYPE -> ListItemTypes.ITEM_SELECT_OPTION
                else -> ListItemTypes.ITEM_FALLBACK_TYPE
            }
        }
        set(value) {
            field = value
        }

    /**
     * This constructor must read in the same order writeToParcel writes. If the two orders differ,
     * every later field is read from the wrong position in the parcel.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else source.readInt() != 0,
        if (source.readInt() == 0) {
            // A 0 flag means the list was null; the size int is only present when the flag is 1.
            null
        } else {
            // For example, two values are stored as flag 1, size 2, then two value records one
            // after another.
            val size = source.readInt()
            ArrayList<ProductOptionValue>(size).also {
                repeat(size) { _ -> it.add(ProductOptionValue.CREATOR.createFromParcel(source)) }
            }
        },
        if (source.readInt() == 0) null else Weight.CREATOR.createFromParcel(source),
        source.readString()
    )

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(productOptionId)
        dest.writeString(type)
        dest.writeString(name)
        dest.writeString(hint)

        // required is written as two ints when it is set: true gives 1,1 and false gives 1,0,
        // while null gives a single 0.
        if (required == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (required == true) 1 else 0)
        }
        // The local copy lets the mutable property be smart-cast after the null check.
        val optionValues = productOptionValue
        if (optionValues == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(optionValues.size)
            for (optionValue in optionValues) {
                optionValue.writeToParcel(dest, flags)
            }
        }
        val currentWeight = weight
        if (currentWeight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currentWeight.writeToParcel(dest, flags)
        }
        // value is written last to match the final readString in the Parcel constructor.
        dest.writeString(value)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<ProductOption> {
        override fun createFromParcel(source: Parcel): ProductOption {
            return ProductOption(source)
        }

        override fun newArray(size: Int): Array<ProductOption?> {
            return arrayOfNulls(size)
        }
    }
}
