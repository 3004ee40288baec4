/*
 * Hosts the order-update screen for one order. The order id travels in the "orderId" extra, is
 * read back into orderID, and is passed to OrderUpdateFragment.newInstance both when the base
 * class asks for the first fragment and when a new intent arrives.
 */
package com.app.yasermall.ui.screens.replaceProduct

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.app.yasermall.ui.base.BaseGeneralActivity

class OrderUpdateActivity : BaseGeneralActivity() {
    private var orderID = ""

    override fun getFragment(): Fragment {
        getOrderId(intent)
        return OrderUpdateFragment.newInstance(orderID)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getOrderId(intent)
        // A new fragment is built from the new intent's id so that the screen follows the order
        // most recently requested.
        replaceFragment(OrderUpdateFragment.newInstance(orderID))
    }

    private fun getOrderId(intent: Intent?): String {
        intent?.extras?.let {
            // With no extras the previous id is kept, which is empty at first. If extras exist but
            // lack an "orderId" string, !! throws.
            orderID = it.getString("orderId")!!
        }
        return orderID
    }

    override fun getFragmentTag(): String {
        return OrderUpdateFragment.TAG
    }

    companion object {
        fun startOrderUpdateActivity(context: Context, orderID: String?) {
            val intent = Intent(context, OrderUpdateActivity::class.java)
            intent.putExtra("orderId", orderID)
            startActivityWithAnim(context, intent)
        }

        fun getActivityIntent(context: Context?, orderID: String): Intent =
            Intent(context, OrderUpdateActivity::class.java).apply {
                putExtra("orderId", orderID)
            }
    }
}
