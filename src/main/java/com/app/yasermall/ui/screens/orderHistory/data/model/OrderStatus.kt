/*
 * Maps a numeric order status id or a display name to its label and three color resources: text,
 * background and line. Lookups go through the companion's from overloads, which scan values() and
 * fall back to NULL, so callers never get null for an unknown status.
 */
package com.app.yasermall.ui.screens.orderHistory.data.model

import androidx.annotation.ColorRes
import com.app.yasermall.R

enum class OrderStatus(
    val id: Int,
    val nameStatus: String,
    @ColorRes val colorStatus: Int,
    @ColorRes val bgColor: Int,
    @ColorRes val lineColor: Int,
) {

    /**
     * Fallback for unmatched input, though id 0 and the empty name also match it directly. Ids and
     * names are unique across entries, so each lookup has at most one hit.
     */
    NULL(0, "", R.color.white, R.color.disabled_text_color, R.color.black),
    PENDING(
        1,
        "Pending",
        R.color.main_color,
        R.color.light_main_color,
        R.color.main_line_color
    ),
    UNAVAILABLE_ITEMS(100,
        "Unavailable Items",
        R.color.red,
        R.color.light_red,
        R.color.red_line_color),
    /**
     * Its label reads "Out for delivery", so from("Processed") returns NULL, while from(3) returns
     * this entry.
     */
    PROCESSED(
        3,
        "Out for delivery",
        R.color.yellow,
        R.color.light_yellow,
        R.color.yellow_line_color
    ),
    DELIVERED(
        15,
        "Delivered",
        R.color.secondary_color,
        R.color.light_green_color,
        R.color.green_line_color
    ),
    Complete(
        5,
        "Complete",
        R.color.secondary_color,
        R.color.light_green_color,
        R.color.green_line_color
    ),
    CANCELED(
        7,
        "Canceled",
        R.color.red,
        R.color.light_red,
        R.color.red_line_color
    ),PROCESSING(
        2,
        "Processing",
        R.color.orange,
        R.color.light_orange,
        R.color.orange_line_color
    ),FAILED(
        10,
        "failed",
        R.color.red,
        R.color.light_red,
        R.color.red_line_color
    ),
    CANCELEDREVERSAL(
        9,
        "canceledReversal",
        R.color.red,
        R.color.light_red,
        R.color.red_line_color
    ),
    REFUNDED(
        11,
        "refunded",
        R.color.red,
        R.color.light_red,
        R.color.red_line_color
    ),
    CHARGEBACK(
        13,
        "chargeback",
        R.color.red,
        R.color.light_red,
        R.color.red_line_color
    ),
    VOIDED(
        16,
        "voided",
        R.color.red,
        R.color.light_red,
        R.color.red_line_color
    ),
    EXPIRED(
        14,
        "expired",
        R.color.red,
        R.color.light_red,
        R.color.red_line_color
    ),
    REVERSED(
        12,
        "reversed",
        R.color.red,
        R.color.light_red,
        R.color.red_line_color
    ),

    DENIED(
        8,
        "denied",
        R.color.red,
        R.color.light_red,
        R.color.red_line_color
    ),

    PICKED_UP(
        101,
        "Picked Up",
        R.color.secondary_color,
        R.color.light_green_color,
        R.color.green_line_color
    );


    companion object {

        @JvmStatic
        fun defaultValue() = NULL

        @JvmStatic
        fun from(id: Int) = values().find { it.id == id }
            ?: defaultValue()

        @JvmStatic
        fun from(name: String) =
            values().find { it.nameStatus == name } ?:
                    defaultValue()
    }
}
