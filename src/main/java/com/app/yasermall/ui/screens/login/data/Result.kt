/*
 * Models an outcome as either Success carrying data or Error carrying an exception. toString
 * renders each case readably.
 */
package com.app.yasermall.ui.screens.login.data

sealed class Result<out T : Any> {

    data class Success<out T : Any>(val data: T) : Result<T>()

    data class Error(val exception: Exception) : Result<Nothing>()

    override fun toString(): String {
        /**
         * Because the class is sealed, the when covers every case without an else branch.
         */
        return when (this) {
            is Success<*> -> "Success[data=${data}]"
            is Error -> "Error[exception=${exception}]"
        }
    }
}
