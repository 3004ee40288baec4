/*
 * Shared base for the screen fragments. onAttach stores the context that isConnected, the
 * broadcast registration and subclasses read, so calling any of them before attach throws on the
 * uninitialized property. The receiver is registered in onStart and removed in onStop, so each
 * registration has one matching removal. Event bus registration is left to subclasses, and both
 * helpers check the current state first, so repeated calls do nothing.
 */
package com.app.yasermall.ui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.app.yasermall.utils.NetworkUtils
import org.greenrobot.eventbus.EventBus

/**
 * Base of the screens' fragments. While started, it hears the connectivity broadcasts of
 * ConnectionManager and passes them to onNetworkConnectivityChanged.
 */
open class BaseFragment : Fragment() {

    lateinit var mContext: Context

    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // When the broadcast has no extra, the current connectivity check supplies the value.
            onNetworkConnectivityChanged(
                intent.getBooleanExtra(ConnectionManager.IS_CONNECTED_EXTRA, isConnected())
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onStart() {
        super.onStart()
        BroadcastManager.getInstance(mContext)
            .registerReceiver(connectivityReceiver, ConnectionManager.CONNECTIVITY_CHANGE_ACTION)
    }

    override fun onStop() {
        super.onStop()
        BroadcastManager.getInstance(mContext).unregisterReceiver(connectivityReceiver)
    }

    fun <T : ViewModel> getViewModel(clazz: Class<T>, viewModelProviderFactory: ViewModelProvider.Factory): T {
        return ViewModelProvider(this, viewModelProviderFactory)[clazz]
    }

    fun isConnected(): Boolean = NetworkUtils.isNetworkConnected(mContext)

    /**
     * Empty by default; subclasses override it to show or hide their offline notice.
     */
    open fun onNetworkConnectivityChanged(isConnected: Boolean) {
    }

    fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * context must be the FragmentActivity the dialog is shown over.
         */
        fun showDialog(context: Context, dialog: DialogFragment, tag: String) {
            // A context that is not a FragmentActivity makes this cast throw ClassCastException.
            dialog.show((context as FragmentActivity).supportFragmentManager, tag)
        }
    }
}
