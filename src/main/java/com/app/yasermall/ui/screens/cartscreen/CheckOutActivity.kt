/*
 * Builds the checkout screen from launch data. startCheckOutActivity packs the total, subtotal,
 * coupon, product ids and cart into Intent extras. getFragment unpacks the same keys to create
 * CheckoutFragment when the base activity asks for its content.
 */
package com.app.yasermall.ui.screens.cartscreen

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.app.yasermall.ui.base.BaseGeneralActivity
import com.app.yasermall.ui.screens.cartscreen.data.model.Cart
import com.app.yasermall.ui.screens.cartscreen.data.model.Coupon
import java.util.ArrayList

class CheckOutActivity : BaseGeneralActivity() {
    companion object {
        private const val TAG = "CheckOutActivity"
        fun startCheckOutActivity(
            context: Context,
            totalPrice: Double,
            subTotalPrice: Double? = null,
            coupon: Coupon? = null,
            productsIds: ArrayList<String>? = null,
            cart: Cart? = null
        ) {
            val intent = Intent(context, CheckOutActivity::class.java)
            // The keys written here must match the keys read in getFragment. Every key is put even
            // when its value is null, so containsKey below is true for all of them after this
            // launcher runs.
            intent.putExtra("totalPrice", totalPrice)
            intent.putExtra("subTotalPrice", subTotalPrice)
            intent.putExtra("coupon", coupon)
            intent.putExtra("cartData", cart)
            intent.putExtra("products_ids", productsIds)
            startActivityWithAnim(context, intent)

        }
    }

    override fun getFragment(): Fragment {
        // extras!! throws if the activity was started with no extras at all. A null or absent
        // subTotalPrice reads as 0.0, and a coupon or cart stored as null comes back as null from
        // getParcelable.
        return CheckoutFragment.newInstance(
            intent.extras!!.getDouble("totalPrice"),
            intent.extras!!.getDouble("subTotalPrice", 0.0),
            if (intent.extras!!.containsKey("coupon"))
                intent.extras!!.getParcelable("coupon") else null,
            if (intent.extras!!.containsKey("products_ids"))
                intent.extras!!.getStringArrayList("products_ids") else null,
            if (intent.extras!!.containsKey("cartData"))
                intent.extras!!.getParcelable("cartData") else null
        )
    }

    override fun getFragmentTag(): String {
        return "CheckoutFragment"
    }


}
