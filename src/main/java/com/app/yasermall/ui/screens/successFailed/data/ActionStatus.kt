/*
 * Three fixed action outcomes, each with an id string; looking up an id that matches none falls
 * back to NULL.
 */
package com.app.yasermall.ui.screens.successFailed.data

enum class ActionStatus(val id: String, val status: String) {
    NULL("0", "null"),
    SUCCESS("1", "success"),
    FAILED("2", "failed");

    companion object {
        @JvmStatic
        fun defaultValue(): ActionStatus {
            return NULL
        }

        @JvmStatic
        fun from(id: String): ActionStatus {
            // Exact id match over all values: "2" gives FAILED, an unmatched "5" gives NULL.
            ActionStatus.values().forEach {
                if (it.id == id)
                    return it
            }
            return defaultValue()
        }
    }

}
