/*
 * Lists the order-history tabs. Each id reuses its title string resource, so from(id) accepts that
 * resource id and returns ALL_ORDERS for anything unknown.
 */
package com.app.yasermall.ui.screens.orderHistory.data.model

import androidx.annotation.StringRes
import com.app.yasermall.R

enum class OrderTabType(
    val id: Int,
    @StringRes val title: Int
) {
    ALL_ORDERS(R.string.all_orders_label,
        R.string.all_orders_label),
    ITEMS_UNAVAILABLE_ORDERS(R.string.items_unavailable_label,
        R.string.items_unavailable_label);

    companion object {


        @JvmStatic
        fun defaultValue() = ALL_ORDERS

        @JvmStatic
        fun from(id: Int) : OrderTabType {
            return values().find { type ->
                type.id == id
            } ?: defaultValue()
        }
    }
}
