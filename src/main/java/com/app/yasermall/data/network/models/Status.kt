/*
 * The three states a Resource takes: LOADING, then SUCCESS or ERROR.
 */
package com.app.yasermall.data.network.models

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
