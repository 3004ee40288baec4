/*
 * Maps a notification type string to an enum constant. from() does an exact, case-sensitive match
 * over all constants and falls back to NULL for unknown ids, and the empty string also matches
 * NULL.
 */
package com.app.yasermall.pushnotification.data.model

enum class NotificationType(val type: String) {
    NULL(""), ORDER("order"), PRODUCT("product"), CATEGORY("category"),
    ORDER_UNAVAILABLE_ITEMS("order-unavailable-items");

    companion object {
        @JvmStatic
        fun from(id: String): NotificationType {
            return values().find {
                it.type == id
            } ?: defaultValue()
        }

        @JvmStatic
        fun defaultValue(): NotificationType {
            return NULL
        }
    }
}
