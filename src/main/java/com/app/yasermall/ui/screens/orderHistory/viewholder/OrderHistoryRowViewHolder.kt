/*
 * Binds one order summary row in the order history list. onBind fills the status badge, date,
 * payment status, order number, total and details click from a single Order, one helper each. The
 * helpers touch separate views, so their order does not matter. OrderStatus.from(statusId) drives
 * both the badge colours and which screen the details click opens.
 */
package com.app.yasermall.ui.screens.orderHistory.viewholder

import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.core.content.ContextCompat

import com.app.yasermall.R
import com.app.yasermall.databinding.OrderRowLayoutBinding
import com.app.yasermall.ui.screens.cartscreen.data.model.CheckoutType
import com.app.yasermall.ui.screens.orderHistory.OrderDetailedActivity
import com.app.yasermall.ui.screens.orderHistory.data.model.Order
import com.app.yasermall.ui.screens.orderHistory.data.model.OrderStatus
import com.app.yasermall.ui.screens.orderHistory.data.model.PaymentStatus
import com.app.yasermall.ui.screens.replaceProduct.OrderUpdateActivity
import com.app.yasermall.utils.Utils
import com.haizo.generaladapter.interfaces.BaseActionCallback
import com.haizo.generaladapter.viewholders.BaseBindingViewHolder

class OrderHistoryRowViewHolder(private val binding: OrderRowLayoutBinding, private val actionCallback: BaseActionCallback?) :
    BaseBindingViewHolder<Order>(binding, actionCallback) {

    override fun onBind(listItem: Order) {
        changeStatusColorBasedOnOrderStatus(listItem)
        showDate(listItem)
        showPaymentStatus(listItem)
        setupOrderNumberLayout(listItem)
        onDetailsClick(listItem)
        showTotalAmount(listItem)
    }

    private fun changeStatusColorBasedOnOrderStatus(order: Order){
        binding.orderStatusLayout.orderStatusTV.text = order.status
        // OrderStatus.from maps the numeric status id to an enum entry whose colorStatus and
        // bgColor are colour resource ids. ContextCompat turns them into colour ints for the text
        // and the badge shape.
        binding.orderStatusLayout.orderStatusTV.setTextColor(ContextCompat.getColor(getContext(), OrderStatus.from(order.statusId).colorStatus))
        Utils.changeBackgroundColorShape(binding.orderStatusLayout.root, ContextCompat.getColor(getContext(), OrderStatus.from(order.statusId).bgColor))
    }
    private fun showTotalAmount(order: Order){
        binding.orderTotalAmountLayout.labelTV.text = getContext().getString(R.string.total_amount_title)
        // The total is passed as the format argument of jod_end_label, so the currency text comes
        // from that string resource.
        binding.orderTotalAmountLayout.valueTV.text = getContext().getString(R.string.jod_end_label, order.total)
    }
    private fun setupOrderNumberLayout(order: Order){
        binding.orderNoLayout.orderNoValue.text = getContext().getString(R.string.hashtag_label, order.id)
    }
    private fun showPaymentStatus(order: Order){
        // The payment row shows only for card checkouts that carry a non-empty paymentStatus.
        // Otherwise it is set to GONE, so a recycled row does not keep a previous order's payment
        // state.
        if(CheckoutType.DEBIT_CREDIT_CARD.id == order.paymentCode && !order.paymentStatus.isNullOrEmpty()) {
            binding.paymentStatusLayout.visibility = VISIBLE
            // PaymentStatus.from turns the status text into an enum entry, and its actionLabel
            // string resource becomes the displayed value.
            binding.orderPaymentStatusLayout.valueTV.text = getContext().getString(PaymentStatus.from(order.paymentStatus).actionLabel)
            binding.orderPaymentStatusLayout.labelTV.text = getContext().getString(R.string.payment_status_label)
        } else {
            binding.paymentStatusLayout.visibility = GONE
        }
    }
    private fun showDate(order: Order) {
        binding.orderDateLayout.orderDateTV.text = Utils.getDate(order.dateAdded)
    }

    private fun onDetailsClick(listItem: Order) {
        binding.orderDetailsLayout.root.setOnClickListener {
            // Orders whose status maps to UNAVAILABLE_ITEMS open the update screen with only the
            // order id. Every other status opens the detail screen with the whole Order object
            // captured by this listener.
            if(OrderStatus.from(listItem.statusId) == OrderStatus.UNAVAILABLE_ITEMS){
                OrderUpdateActivity.startOrderUpdateActivity(context, listItem.id)
            } else {
                OrderDetailedActivity.startOrderDetailedActivity(context, listItem)
            }

        }

    }



}
