/*
 * Shows a dialog that cannot be cancelled and links to the app's store listing when a force-update
 * broadcast arrives. initAndRegister must run first to store the activity and bind the lifecycle
 * observer. The receiver is active only between resume and pause, and the observer clears the
 * shared context, dialog and isShowing state on destroy.
 */
package com.app.yasermall.utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import com.app.yasermall.ApplicationClass
import com.app.yasermall.R
import com.app.yasermall.ui.base.BaseLifecycleObserver
import com.app.yasermall.ui.base.BroadcastManager

class ForceUpdateManager {
    private var context: Context? = null
    private var forceUpdateDialog: AlertDialog? = null
    private var isShowing: Boolean = false;
    /**
     * Built lazily on the application instance, so it outlives any single activity.
     */
    private val appBroadcastManager by lazy { BroadcastManager(ApplicationClass.getInstance()) }

    /**
     * The activity is stored for building the dialog and opening the store, and the lifecycle
     * owner decides when the receiver is registered.
     */
    fun initAndRegister(context: Activity, lifecycleOwner: LifecycleOwner) {
        this.context = context
        lifecycleObserver.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Reaches this receiver only while it is registered, that is between onResume and onPause.
     */
    fun sendEvent() {
        appBroadcastManager.sendBroadcast(INTENT_FILTER_FORCE_UPDATE)
    }

    private val lifecycleObserver = object : BaseLifecycleObserver() {
        override fun onResume() {
            registerForceUpdateReceiver()
        }

        override fun onPause() {
            unregisterForceUpdateReceiver()
        }

        override fun onDestroy() {
            // Drops the activity so no destroyed screen is held, and any later broadcast then
            // returns early.
            context = null
            forceUpdateDialog = null
            isShowing = false
        }
    }

    private val mForceUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {

            if (INTENT_FILTER_FORCE_UPDATE != intent.action) return
            // This is null before initAndRegister or after onDestroy, and in that case nothing is
            // shown.
            val context = this@ForceUpdateManager.context ?: return
            // Keeps a repeated broadcast from stacking a second dialog while one is shown. The
            // flag is cleared when the dialog is dismissed and on destroy.
            if (isShowing) return

            // Back presses and outside taps leave it open, but pressing the button closes it and
            // fires the dismiss listener.
            val alertDialog = AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(context.getString(R.string.force_update_title_label))
                .setMessage(context.getString(R.string.force_update_msg_label))
                .setPositiveButton(R.string.force_update_label) { _, _ ->
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.app.yasermall")
                        )
                    )
                }
                .setOnDismissListener { isShowing = false }
            alertDialog.show()
            isShowing = true
        }
    }

    private fun registerForceUpdateReceiver() {
        appBroadcastManager.registerReceiver(mForceUpdateReceiver, INTENT_FILTER_FORCE_UPDATE)
    }

    private fun unregisterForceUpdateReceiver() {
        appBroadcastManager.unregisterReceiver(mForceUpdateReceiver)
    }


    companion object {
        private const val INTENT_FILTER_FORCE_UPDATE = "force_update_key"
    }
}
