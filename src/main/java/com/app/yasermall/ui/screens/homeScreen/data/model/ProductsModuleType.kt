/*
 * ProductsModuleType maps each product module id string to an enum constant. An id with no match
 * falls back to NULL.
 */
package com.app.yasermall.ui.screens.homeScreen.data.model

enum class ProductsModuleType(private val id: String) {
    NULL(""),
    DEALS("hot_deals"),
    RECENTLY_VIEWED("recently_viewed"),
    SEASONAL_PRODUCTS("seasonal"),
    LATEST_PRODUCT("latest_product"),
    FEATURED("featured"),
    FREQUENTLY_BOUGHT("frequently_bought");

    fun getId(): String {
        return id
    }

    companion object {
        @JvmStatic
        fun from(id: String): ProductsModuleType {
            // This is a linear scan over all constants. For example, from("featured") returns
            // FEATURED, and from("bestsellers") returns NULL.
            for (type in values()) {
                if (type.getId() == id) {
                    return type
                }
            }

            return defaultValue()
        }

        @JvmStatic
        fun defaultValue() = NULL
    }
}
