/*
 * Maps a one-letter discount code to a discount kind.
 */
package com.app.yasermall.ui.screens.cartscreen.data.model

enum class DiscountType(val id: String) {
    PERCENTAGE("P"),
    FIXED_AMOUNT("F");

    companion object {
        @JvmStatic
        fun defaultValue() = PERCENTAGE

        @JvmStatic
        fun from(id: String): DiscountType {
            // Matching is exact and case-sensitive: "F" gives FIXED_AMOUNT, but "f" or "" gives
            // PERCENTAGE.
            return values().firstOrNull { it.id == id } ?: defaultValue()
        }
    }
}
