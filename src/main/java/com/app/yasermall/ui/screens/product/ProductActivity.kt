/*
 * Opens a single product screen: the product ID travels as the "productID" string extra, and when
 * the base activity asks for its fragment it is read back and passed to ProductFragment.
 */
package com.app.yasermall.ui.screens.product

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.app.yasermall.ui.base.BaseGeneralActivity

class ProductActivity : BaseGeneralActivity() {

    private var productID = ""

    companion object {
        private const val TAG = "ProductActivity"

        /**
         * start activity
         * @param context
         */
        fun startProductActivity(context: Context, productID: String) {
            val intent = Intent(context, ProductActivity::class.java).apply {
                putExtra("productID", productID)
            }
            startActivityWithAnim(context, intent)
        }

        /*
         * get activity intent
         * */
        fun getActivityIntent(context: Context?, productID: String): Intent {
            // Builds the same intent without starting it, so the caller can launch or wrap it
            // itself.
            return Intent(context, ProductActivity::class.java).apply {
                putExtra("productID", productID)
            }
        }
    }

    override fun getFragment(): Fragment {
        intent.extras?.let {
            // Throws if the extras exist but lack productID; with no extras at all, productID
            // stays empty.
            productID = it.getString("productID")!!
        }
        return ProductFragment.newInstance(productID)
    }

    override fun getFragmentTag(): String = "ProductFragment"

}
