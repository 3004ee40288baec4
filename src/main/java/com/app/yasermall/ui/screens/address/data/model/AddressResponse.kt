/*
 * Holds one saved address, which Gson maps from snake_case JSON keys. The same object serves as a
 * row for the generic list adapter and as a Parcelable that passes between Android components. The
 * adapter reads listItemType, which depends on isFromCheckoutScreen and on whether id equals
 * EMPTY_ADDRESS_ID. writeToParcel and CREATOR must handle the fields in the same order. isSelected
 * and isFromCheckoutScreen are not written to the parcel, so a recreated copy has both back at
 * false.
 */
package com.app.yasermall.ui.screens.address.data.model

import android.os.Parcel
import android.os.Parcelable

import com.app.yasermall.ui.screens.homeScreen.data.model.ListItemTypes
import com.google.gson.annotations.SerializedName
import com.haizo.generaladapter.model.ListItem
import com.haizo.generaladapter.model.ListItemType

class AddressResponse(
    @field:SerializedName("address_id") var id: String? = null,
    @field:SerializedName("street") var street: String? = null,
    @field:SerializedName("city") var city: String? = null,
    @field:SerializedName("country") var country: String? = null,
    @field:SerializedName("country_id") var countryId: Int? = null,
    @field:SerializedName("zone_id") var zoneId: Int? = null,
    @field:SerializedName("address_name") var addressName: String? = null,
    @field:SerializedName("address_type") var addressType: Int? = null,
    @field:SerializedName("building_number") var buildingNumber: String? = null,
    @field:SerializedName("floor_number") var floorNumber: String? = null,
    @field:SerializedName("default_address") var defaultAddress: Boolean = false,
    @field:SerializedName(value = "phone_number") var phoneNumber: String? = null,
    @field:SerializedName(value = "latlng") var latlng: String? = null,
) : Parcelable, ListItem {
    /**
     * The backing value is never used, because each read recomputes the type. On checkout every
     * address uses the grid layout, including one with EMPTY_ADDRESS_ID. Elsewhere that id turns
     * the row into the add-address entry. Reading this while isFromCheckoutScreen is null throws.
     */
    override var listItemType: ListItemType? = null
        get() = if (isFromCheckoutScreen!!) {
            ListItemTypes.ITEM_GRID_ADDRESS
        } else {
            when (id) {
                EMPTY_ADDRESS_ID -> {
                    ListItemTypes.ITEM_ADD_ADDRESS
                }
                else -> {
                    ListItemTypes.ITEM_ADDRESS
                }
            }
        }

    var isSelected: Boolean? = false

    var isFromCheckoutScreen: Boolean? = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeString(id)
        dest.writeString(street)
        dest.writeString(city)
        dest.writeString(country)
        // A nullable int is written as a presence flag followed by the value. For example,
        // countryId 5 writes 1 then 5, while null writes just 0, which CREATOR reads back as null.
        if (countryId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(countryId!!)
        }
        if (zoneId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(zoneId!!)
        }
        dest.writeString(addressName)
        if (addressType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(addressType!!)
        }
        dest.writeString(buildingNumber)
        dest.writeString(floorNumber)
        // The Boolean travels as an int, with 1 for true and 0 for false.
        dest.writeInt(if (defaultAddress) 1 else 0)
        dest.writeString(phoneNumber)
        dest.writeString(latlng)
    }

    /**
     * Two addresses are equal when their ids match, whatever their other fields hold; two null ids
     * also count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AddressResponse

        if (id != other.id) return false

        return true
    }

    companion object {
        /**
         * Outside checkout, an address with this id is listed as ITEM_ADD_ADDRESS.
         */
        const val EMPTY_ADDRESS_ID = "emptyAddressId"

        @JvmField
        val CREATOR: Parcelable.Creator<AddressResponse?> = object : Parcelable.Creator<AddressResponse?> {
            override fun createFromParcel(parcel: Parcel): AddressResponse {
                // Named arguments are evaluated in the order written, so this list must keep
                // writeToParcel's field order. Within each flagged int, the flag is read before
                // the value.
                return AddressResponse(
                    id =  parcel.readString(),
                    street = parcel.readString(),
                    city = parcel.readString(),
                    country = parcel.readString(),
                    countryId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    zoneId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    addressName = parcel.readString(),
                    addressType =  if (parcel.readInt() == 0) null else parcel.readInt(),
                    buildingNumber = parcel.readString(),
                    floorNumber = parcel.readString(),
                    defaultAddress = parcel.readInt() != 0,
                    phoneNumber = parcel.readString(),
                    latlng = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<AddressResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
