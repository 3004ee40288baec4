/*
 * Answers whether the device has a connected active network, through the older ConnectivityManager
 * API.
 */
package com.app.yasermall.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network yields false rather than null.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
