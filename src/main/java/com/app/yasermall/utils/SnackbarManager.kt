/*
 * Keeps one long-lived network notice in a field, while error snackbars are made, shown and not
 * kept.
 */
package com.app.yasermall.utils

import android.content.Context
import android.view.View
import com.app.yasermall.R
import com.app.yasermall.data.network.models.Error
import com.google.android.material.snackbar.Snackbar

/**
 * Error messages and the "no internet" notice; the notice stays until dismissNetwrokSnackbar.
 */
object SnackbarManager {

    /**
     * Holds only the latest network notice, so a later show or dismiss can remove it.
     */
    private var networkSnackbar: Snackbar? = null

    fun showErrorSnackbar(view: View, error: Error?) {
        // A null error gives a null message, which shows nothing.
        showErrorSnackbar(view, error?.message)
    }

    /**
     * Nothing is shown for a null or empty message.
     */
    fun showErrorSnackbar(view: View, msg: String?) {
        if (msg.isNullOrEmpty()) return
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show()
    }

    fun showErrorSnackbar(context: Context, view: View, msg: String?) {
        // Same empty-message rule as the View overload; the context is handed to Snackbar.make
        // along with the view.
        if (msg.isNullOrEmpty()) return
        Snackbar.make(context, view, msg, Snackbar.LENGTH_LONG).show()
    }

    fun showNetwrokSnackbar(view: View) {
        // Any earlier notice is dismissed first, so repeated calls never leave two notices on
        // screen.
        networkSnackbar?.dismiss()
        networkSnackbar = Snackbar.make(view, R.string.no_internet_connection_error, Snackbar.LENGTH_INDEFINITE)
            .also { it.show() }
    }

    fun dismissNetwrokSnackbar() {
        networkSnackbar?.dismiss()
        // Cleared, so a second dismiss does nothing.
        networkSnackbar = null
    }
}
