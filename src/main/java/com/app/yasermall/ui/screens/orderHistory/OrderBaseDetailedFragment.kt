/*
 * Shows the header of an order's detail screen: the status, total amount, order number and date,
 * coloured according to the order's status. The layout binding is inflated in onCreateView and
 * kept in the binding field. onViewCreated, which Android calls after onCreateView, then sets up
 * the toolbar. Subclasses fill the header by calling changeColorBasedOnStatus and showDate. Every
 * method reaches the views through binding!!, so any call made before onCreateView throws.
 */
package com.app.yasermall.ui.screens.orderHistory

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.app.yasermall.R
import com.app.yasermall.databinding.FragmentOrderDetailedBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.orderHistory.data.model.OrderStatus
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.UiUtils
import com.app.yasermall.utils.Utils

open class OrderBaseDetailedFragment : BaseFragment() {
    /**
     * Set only in onCreateView. Every other method in this class depends on it being non-null.
     */
    var binding: FragmentOrderDetailedBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }

    private fun setupToolbar() {
        // Without this the fragment never gets onOptionsItemSelected, so the toolbar's back icon
        // would do nothing.
        setHasOptionsMenu(true)
        UiUtils.setupToolbar(requireContext(), binding!!.customToolbar.toolbar, R.drawable.ic_back, false, true)
        binding!!.customToolbar.titleTV.text = getString(R.string.order_details_label)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOrderDetailedBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Every colour is looked up through OrderStatus.from(statusId), so the default statusId of 0
     * still gives a status colour. A null totalPrice is formatted into the label string as empty text.
     */
    fun changeColorBasedOnStatus(status: String?, statusId: Int = 0, totalPrice: String? = null, id: String? = null) {
        // Set the text for the order status
        binding!!.orderStatusLayout.orderStatusTV.text = status

        // Get the color resource ID associated with the status ID
        val bgColor = OrderStatus.from(statusId).bgColor

        // Convert the color resource ID to an actual color int
        val color = ContextCompat.getColor(requireContext(), bgColor)
        binding!!.totalAmountLayout.totalAmountTV.text = getString(R.string.total_amount_label,totalPrice.orEmpty())

        //check if order number is null or not
        if(id.isNullOrEmpty()){
            binding!!.orderNumberLayout.root.visibility = View.GONE
        }else{
            binding!!.orderNumberLayout.root.visibility = View.VISIBLE
            binding!!.orderNumberLayout.valueTV.text = getString(R.string.hashtag_label,id)
            binding!!.orderNumberLayout.labelTV.text = getString(R.string.order_number_label)

            // Order number texts are aligned to the end, while showDate aligns the date texts to
            // the start.
            changeLayoutParam(binding!!.orderNumberLayout.valueTV,Gravity.END)
            changeLayoutParam(binding!!.orderNumberLayout.labelTV,Gravity.END)
        }

        Utils.changeBackgroundColorShape(binding!!.orderFullStatusLayout,color)

        // The text colour comes from the status's colorStatus and the divider colour from its
        // lineColor, both separate from the bgColor used above.
        changeLableColorToWhite(OrderStatus.from(statusId).lineColor,OrderStatus.from(statusId).colorStatus)
    }

    /**
     * Both arguments are colour resource ids, resolved through ContextCompat here. The one text
     * colour is applied to all twelve label and value views, including the payment, delivery and
     * service rows that this class never fills with text.
     */
    private fun changeLableColorToWhite(lineColor: Int, color: Int) {
        val textColor = ContextCompat.getColor(requireContext(), color)
        binding!!.orderStatusLayout.orderStatusTV.setTextColor(textColor)
        binding!!.totalAmountLayout.totalAmountTV.setTextColor(textColor)
        binding!!.orderDateLayout.valueTV.setTextColor(textColor)
        binding!!.orderNumberLayout.valueTV.setTextColor(textColor)
        binding!!.orderNumberLayout.labelTV.setTextColor(textColor)
        binding!!.orderDateLayout.labelTV.setTextColor(textColor)
        binding!!.paymentStatus.labelTV.setTextColor(textColor)
        binding!!.paymentStatus.valueTV.setTextColor(textColor)
        binding!!.deliveryFeesLayout.valueTV.setTextColor(textColor)
        binding!!.deliveryFeesLayout.labelTV.setTextColor(textColor)
        binding!!.serviceLayout.valueTV.setTextColor(textColor)
        binding!!.serviceLayout.labelTV.setTextColor(textColor)

        binding!!.lineLayout.viewLine.setBackgroundColor(ContextCompat.getColor(requireContext(), lineColor))
    }

    /**
     * The raw dateAdded, null by default, is handed straight to Utils.getDate for formatting.
     */
    fun showDate(dateAdded: String? = null){
        binding!!.orderDateLayout.valueTV.text = Utils.getDate(dateAdded)
        binding!!.orderDateLayout.labelTV.text = getString(R.string.order_date_label)
        changeLayoutParam(binding!!.orderDateLayout.valueTV,Gravity.START)
        changeLayoutParam(binding!!.orderDateLayout.labelTV,Gravity.START)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Returning true consumes the click; any other item falls through to super.
            android.R.id.home // Handle the back button click
            -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    private fun onBackPressed() {
        // requireActivity would throw once the fragment is detached, so the null check guards the
        // call.
        if (activity != null) {
            requireActivity().onBackPressed()
        }
    }

    override fun onNetworkConnectivityChanged(isConnected: Boolean) {
        super.onNetworkConnectivityChanged(isConnected)
        if (!isConnected) {
            // The snackbar is anchored to the container view, cast to ViewGroup. It is shown while
            // offline and dismissed once the connection returns.
            SnackbarManager.showNetwrokSnackbar(binding!!.container as ViewGroup)
        } else {
            SnackbarManager.dismissNetwrokSnackbar()
        }
    }

    /**
     * Replaces the view's layout params with new WRAP_CONTENT ones, so any margins or weight set
     * in XML are dropped. The gravity is a layout gravity and takes effect only inside a
     * LinearLayout parent.
     */
    fun changeLayoutParam(data: AppCompatTextView, position: Int) {
        val param = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        param.gravity = position

        data.layoutParams = param
    }


}
