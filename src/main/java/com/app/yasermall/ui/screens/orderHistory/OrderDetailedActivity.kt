/*
 * Hosts OrderDetailedFragment for a single order. The starters put either a Parcelable Order under
 * "order" or a string under "order_id". getFragment reads these extras and passes only the id to
 * the fragment. When both keys are present, "order_id" wins because it is read second.
 */
package com.app.yasermall.ui.screens.orderHistory

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.app.yasermall.ui.base.BaseGeneralActivity
import com.app.yasermall.ui.screens.orderHistory.data.model.Order

class OrderDetailedActivity : BaseGeneralActivity() {
    private var order: Order? = null
    private var orderID: String? = null

    override fun getFragment(): Fragment {
        // extras!! throws if the activity was started without any extras.
        if(intent.extras!!.containsKey("order")){
            // From API 33 the typed getParcelable is used; older versions cast the untyped result.
            // The trailing !! throws when the value is missing or is not an Order.
            this.order = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.extras!!.getParcelable("order", Order::class.java) else intent.extras!!
                .getParcelable<Parcelable>("order") as? Order)!!
            orderID = order!!.id
        }

        if(intent.extras!!.containsKey("order_id")){
            // A null string under "order_id" is passed on as a null id, since the starters accept a
            // nullable id.
            orderID = intent.extras!!.getString("order_id")
        }

        // Only the id reaches the fragment; the parsed Order object stays in this activity.
        return OrderDetailedFragment.newInstance(orderID)
    }

    override fun getFragmentTag(): String = "OrderDetailedFragment"

    companion object {
        private const val TAG = "OrderDetailedActivity"


        fun startOrderDetailedActivity(context: Context,
                                       order: Order) {
            val intent = Intent(context, OrderDetailedActivity::class.java)
            intent.putExtra("order", order)
            startActivityWithAnim(context, intent)
        }

        fun startOrderDetailedActivity(context: Context,
                                       orderID: String?) {
            val intent = Intent(context, OrderDetailedActivity::class.java)
            intent.putExtra("order_id", orderID)
            startActivityWithAnim(context, intent)
        }

        /**
         * Builds the same "order_id" intent as the starter above but returns it without starting
         * anything.
         */
        fun getActivityIntent(context: Context?,
                              orderID: String?) : Intent {
            val intent = Intent(context, OrderDetailedActivity::class.java)
            intent.putExtra("order_id", orderID)
            return intent
        }
    }
}
