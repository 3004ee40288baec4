/*
 * Maps option type strings to enum values, with NULL as the fallback.
 */
package com.app.yasermall.ui.screens.bottomSheetScreens

enum class OptionType(val id: String) {
    NULL("")
    , RADIO_TYPE("radio")
    , TEXT_AREA_TYPE("textarea")
    , SELECT_TYPE("select")
    , CHECKBOX_TYPE("checkbox"),
    ;

    companion object {
        @JvmStatic
        fun defaultValue(): OptionType = NULL

        /**
         * Any id with no matching entry, such as "date", yields NULL.
         */
        @JvmStatic
        fun from(id: String): OptionType =
            OptionType.values().firstOrNull { it.id == id } ?: defaultValue()
    }
}
