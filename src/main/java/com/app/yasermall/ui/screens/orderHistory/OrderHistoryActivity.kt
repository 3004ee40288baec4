/*
 * Launches the order history screen: the activity gives BaseGeneralActivity a new
 * MainOrderHistoryFragment and its tag, and the companion helper starts it through
 * startActivityWithAnim.
 */
package com.app.yasermall.ui.screens.orderHistory

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.app.yasermall.ui.base.BaseGeneralActivity

class OrderHistoryActivity : BaseGeneralActivity() {
    override fun getFragment(): Fragment = MainOrderHistoryFragment.newInstance()
    override fun getFragmentTag(): String = "MainOrderHistoryFragment"

    companion object {
        private const val TAG = "OrderHistoryActivity"

        fun startOrderHistoryActivity(context: Context) {
            val intent = Intent(context, OrderHistoryActivity::class.java)
            startActivityWithAnim(context, intent)
        }
    }
}
