/*
 * Turns system network changes into a single in-app broadcast that tells listeners whether the
 * device is connected. init picks the source: a network callback for internet-capable networks
 * when Utils.isLollipop() is true, otherwise the system CONNECTIVITY_ACTION broadcast. Each event
 * restarts a 500 ms timer, and only when the timer fires is Utils.isNetworkConnected checked and
 * sent under IS_CONNECTED_EXTRA. LocalBroadcastManager.getInstance is process-wide, so receivers
 * registered for this action through any BroadcastManager also get it.
 */
package com.app.yasermall.ui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.ConnectivityManager.CONNECTIVITY_ACTION
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.util.Log
import com.app.yasermall.utils.Utils
import java.util.Timer
import java.util.TimerTask

class ConnectionManager(private val context: Context) {
    /**
     * Holds the pending debounce timer; it is null until the first event arrives.
     */
    private var timer: Timer? = null
    /**
     * Building this instance also makes it the companion's current BroadcastManager.
     */
    private val appBroadcastManager: BroadcastManager by lazy {
        BroadcastManager(context)
    }

    /**
     * Must run before any change can be reported. Each call adds another registration, so call it
     * once per instance.
     */
    internal fun init() {
        if (Utils.isLollipop()) {
            val networkRequestBuilder = NetworkRequest.Builder()
            networkRequestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.registerNetworkCallback(networkRequestBuilder.build(), NetworkCallback(context))
        } else {
            context.registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    sendConnectivityChangeBroadcast(context)
                }
            }, IntentFilter(CONNECTIVITY_ACTION))
        }
    }

    internal fun registerChangeNetworkReceiver(receiver: BroadcastReceiver) {
        appBroadcastManager.registerReceiver(receiver, CONNECTIVITY_CHANGE_ACTION)
    }

    internal fun unregisterChangeNetworkReceiver(receiver: BroadcastReceiver) {
        appBroadcastManager.unregisterReceiver(receiver)
    }

    private fun sendConnectivityChangeBroadcast(context: Context) {
        // Cancelling the previous Timer discards its pending task. For example, onLost at 0 ms and
        // then onAvailable at 200 ms produce a single broadcast near 700 ms.
        timer?.cancel()
        // Debounce: only the last change within 500 ms is broadcast
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    sendConnectivityChangeBroadcastDelayed(context)
                }
            }, 500)
        }
    }

    /**
     * Runs on the Timer's background thread, and LocalBroadcastManager then delivers to receivers
     * on the main thread. The extra carries the state measured at this moment, not the event that
     * started the timer.
     */
    private fun sendConnectivityChangeBroadcastDelayed(context: Context) {
        with(Utils.isNetworkConnected(context)) {
            Log.d(TAG, "isConnected=$this")
            appBroadcastManager.sendBroadcast(CONNECTIVITY_CHANGE_ACTION, Bundle().apply {
                putBoolean(IS_CONNECTED_EXTRA, this@with)
            })
        }
    }

    /**
     * Declared inner so it can reach the shared timer. onAvailable and onLost both only restart
     * the debounce, because the delayed check decides whether the device is connected.
     */
    private inner class NetworkCallback(val context: Context) : ConnectivityManager.NetworkCallback() {
        override fun onLost(network: Network) {
            super.onLost(network)
            sendConnectivityChangeBroadcast(context)
        }

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            sendConnectivityChangeBroadcast(context)
        }
    }

    companion object {
        const val CONNECTIVITY_CHANGE_ACTION = "connectivity_change_action"
        const val IS_CONNECTED_EXTRA = "is_connected_extra"
        private const val TAG = "ConnectivityChangeHelp"
    }
}
