/*
 * Reads Parcelable values from a Bundle, using the typed getters on API 33 and up and the
 * deprecated untyped getters before that.
 */
@file:JvmName("ParcelableExtensionsKt")

package com.app.yasermall.ui.kotlin

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        // Because T is reified, this cast is checked, so a stored value of another type throws
        // ClassCastException.
        @Suppress("DEPRECATION")
            getParcelable(key) as T?
    }
}

inline fun <reified T : Parcelable> Bundle.parcelableArrayList(key: String): ArrayList<T>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArrayList(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
            getParcelableArrayList(key)
    }
}
