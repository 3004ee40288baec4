/*
 * Wraps LocalBroadcastManager so app components can send and receive in-process broadcasts by
 * action name, with an optional Bundle of extras. One process-wide instance is kept in the
 * companion for getInstance.
 */
package com.app.yasermall.ui.base

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class BroadcastManager(private val context: Context) {
    private val mBroadcastManager: LocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(context)
    }

    /**
     * Runs on every construction, direct or through getInstance, so the newest instance replaces
     * the one getInstance returns.
     */
    init {
        sInstance = this
    }

    fun registerReceiver(receiver: BroadcastReceiver, vararg actions: String) {
        var intentFilter = IntentFilter()
        actions.forEach {
            intentFilter.addAction(it)
        }
        registerReceiver(receiver, intentFilter)
    }

    /**
     * Any exception from registering is caught and discarded, so the caller gets no sign of
     * failure.
     */
    fun registerReceiver(receiver: BroadcastReceiver, intentFilter: IntentFilter) {
        try {
            mBroadcastManager.registerReceiver(receiver, intentFilter)
        } catch (_: Exception) {
        }
    }

    /**
     * Exceptions from unregistering are dropped in the same way.
     */
    fun unregisterReceiver(receiver: BroadcastReceiver) {
        try {
            mBroadcastManager.unregisterReceiver(receiver)
        } catch (_: Exception) {
        }
    }

    fun sendBroadcast(action: String, extra: Bundle? = null) {
        mBroadcastManager.sendBroadcast(Intent(action).apply {
            extra?.let { putExtras(it) }
        })
    }

    companion object {
        const val CONNECTIVITY_CHANGE_ACTION = "connectivity_change_action"

        @SuppressLint("StaticFieldLeak")
        private var sInstance: BroadcastManager? = null

        /**
         * Synchronized so that concurrent first calls build only one instance. The application
         * context is stored rather than the caller's, so the static field does not hold an
         * Activity.
         */
        @Synchronized
        fun getInstance(context: Context): BroadcastManager = sInstance ?: BroadcastManager(context.applicationContext).also { sInstance = it }
    }
}
