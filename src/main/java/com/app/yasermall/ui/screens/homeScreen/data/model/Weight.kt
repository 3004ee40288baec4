/*
 * Weight describes a product's weight settings: a unit, numeric value, min, max and step, plus two
 * boolean flags. Gson fills it, and it is also Parcelable. The unit is written as a plain string.
 * Each other field is written as a 0/1 presence int, followed by its value only when it is
 * present. The Parcel constructor mirrors this order exactly.
 */
package com.app.yasermall.ui.screens.homeScreen.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Weight(
    @SerializedName("unit") var unit: String? = null,
    var value: Double? = null,
    var min: Double? = null,
    var max: Double? = null,
    var step: Double? = null,
    var weightInOptions: Boolean? = null,
    var isQuantity: Boolean? = null
) : Parcelable {
    /**
     * Arguments are read in the same order writeToParcel writes them: unit, value, min, max, step,
     * weightInOptions, isQuantity.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        if (source.readInt() == 0) {
            // A 0 flag means the field was null, and no double follows it in the parcel.
            null
        } else source.readDouble(),
        if (source.readInt() == 0) {
            null
        } else source.readDouble(),
        if (source.readInt() == 0) {
            null
        } else source.readDouble(),
        if (source.readInt() == 0) {
            null
        } else source.readDouble(),
        if (source.readInt() == 0) {
            null
        } else {
            // A boolean is stored as an int, and any nonzero int reads as true.
            source.readInt() != 0
        },
        if (source.readInt() == 0) {
            null
        } else {
            source.readInt() != 0
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(unit)
        // For example, value 2.5 is written as 1 then 2.5, and a null value is written as a single
        // 0.
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The elvis is needed because a mutable property cannot be smart-cast after its null
            // check. The 0.0 branch applies only if value changes between the check and the write.
            dest.writeDouble(value ?: 0.0)
        }
        if (min == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(min ?: 0.0)
        }
        if (max == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(max ?: 0.0)
        }
        if (step == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(step ?: 0.0)
        }
        if (weightInOptions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, true is written as 1,1 and false as 1,0, and the reader turns the
            // second int back into a boolean.
            dest.writeInt(if (weightInOptions == true) 1 else 0)
        }
        if (isQuantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isQuantity == true) 1 else 0)
        }
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android needs in order to
     * rebuild a Weight from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<Weight> {
        override fun createFromParcel(source: Parcel): Weight {
            return Weight(source)
        }

        override fun newArray(size: Int): Array<Weight?> {
            return arrayOfNulls(size)
        }
    }
}
