/*
 * Maps delivery method ids to names; ids are not in declaration order (NORMAL is "3"), so match by
 * id rather than ordinal.
 */
package com.app.yasermall.ui.screens.cartscreen.data.model

enum class DeliveryMethodTypeEnum(
    val id: String,
    val nameStatus: String
) {
    NORMAL("3", "normal"),
    PRIME("1", "Prime"),
    EXPRESS("2", "express"),
    PRIME_NOW("4", "prime_now");

    companion object {
        @JvmStatic
        fun defaultValue() = NORMAL

        @JvmStatic
        fun from(id: String): DeliveryMethodTypeEnum {
            // Unknown ids fall back to NORMAL, so from("2") gives EXPRESS and from("9") gives
            // NORMAL.
            return values().firstOrNull { it.id == id } ?: defaultValue()
        }
    }
}
