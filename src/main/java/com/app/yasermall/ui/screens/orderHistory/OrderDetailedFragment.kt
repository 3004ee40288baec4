/*
 * Shows one order's details. The order is loaded by id when the view is created and again on each
 * UpdateOrderEventBus event. Each successful load first stores the result in the order field, then
 * fills two lists (ordered items and replacement products), the item count, status colours, date,
 * payment status and fee rows, all of which read that field. When a debit/credit card payment
 * failed or is unpaid, the toolbar action becomes a retry button that opens EpaymentActivity.
 * Tapping reorder on a listed product fetches that product and shows AddToCartBottomSheet.
 */
package com.app.yasermall.ui.screens.orderHistory

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.yasermall.R
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.ui.screens.bottomSheetScreens.AddToCartBottomSheet
import com.app.yasermall.ui.screens.cartscreen.data.model.CheckoutType
import com.app.yasermall.ui.screens.epaymnet.EpaymentActivity
import com.app.yasermall.ui.screens.epaymnet.data.EpaymentOption
import com.app.yasermall.ui.screens.epaymnet.data.model.UpdateOrderEventBus
import com.app.yasermall.ui.screens.homeScreen.data.model.ListItemTypes
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.ui.screens.orderHistory.data.OrderHistoryViewModel
import com.app.yasermall.ui.screens.orderHistory.data.OrderHistoryViewModelFactory
import com.app.yasermall.ui.screens.orderHistory.data.model.OrderDetailedResponse
import com.app.yasermall.ui.screens.orderHistory.data.model.OrderStatus
import com.app.yasermall.ui.screens.orderHistory.data.model.PaymentStatus
import com.app.yasermall.ui.screens.product.data.listeners.ProductActions
import com.app.yasermall.utils.DialogManager
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.Utils
import com.haizo.generaladapter.adapter.GeneralBindingListAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderDetailedFragment : OrderBaseDetailedFragment(), ProductActions {

    companion object {
        const val TAG = "OrderDetailedFragment"

        /**
         * Stores the id under "order_id", the same key onViewCreated reads back. A null id is
         * stored as null, and then getOrderByID makes no request because it only acts inside
         * orderID?.let.
         */
        fun newInstance(orderID: String?) = OrderDetailedFragment().apply {
            arguments = Bundle().apply {
                putString("order_id", orderID)
            }
        }
    }

    private lateinit var orderHistoryViewModel: OrderHistoryViewModel

    private var orderID: String? = null
    private var order: OrderDetailedResponse? = null
    /**
     * Set only by getOrderByID to the LiveData it observed; nothing else in this class reads it.
     */
    private var getViewCart: LiveData<*>? = null
    private var dialogManager: DialogManager? = null

    /**
     * Both adapters are built on first use with this fragment as the listener, so product actions
     * from either list come back to the ProductActions overrides here, such as reorderProduct.
     */
    private val adapter: GeneralBindingListAdapter by lazy {
        GeneralBindingListAdapter(context, this)
    }

    private val replacedAdapter: GeneralBindingListAdapter by lazy {
        GeneralBindingListAdapter(context, this)
    }

    /**
     * Kept as a field and reused across reloads; getOrderByID refills it on each successful
     * result.
     */
    private var replacedProducts: ArrayList<Product> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogManager = DialogManager(mContext)
        // The view model is created before the id is read because getOrderByID, called just below,
        // uses it.
        orderHistoryViewModel = getViewModel(OrderHistoryViewModel::class.java, OrderHistoryViewModelFactory())
        arguments?.let {
            orderID = it.getString("order_id")
        }
        // With no connection nothing is loaded here; a later UpdateOrderEventBus event received
        // while connected triggers the load.
        if (isConnected()) {
            getOrderByID()
        }
    }

    /**
     * Turns the toolbar action text into a white retry label on the add-to-cart button background.
     * A tap opens the e-payment screen for the current orderID only when Utils.isClickAllowed()
     * returns true.
     */
    private fun onClickRetryPayment() {
        binding?.customToolbar?.actionTV?.visibility = View.VISIBLE
        binding?.customToolbar?.actionTV?.text = getString(R.string.retry_payment_label)
        binding?.customToolbar?.actionTV?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        binding?.customToolbar?.actionTV?.setBackgroundResource(R.drawable.add_to_cart_btn_background)
        binding?.customToolbar?.actionTV?.setOnClickListener {
            if (Utils.isClickAllowed()) {
                EpaymentActivity.startEpaymentActivity(mContext, EpaymentOption(orderID))
            }
        }
    }

    private fun setupRecyclerView() {
        binding?.baseRecyclerView?.baseRecyclerView?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.baseRecyclerView?.baseRecyclerView?.recyclerView?.adapter = adapter
        val divider = context?.let {
            ContextCompat.getDrawable(it, R.drawable.divider_8dp_shape)
        }
        val itemDecorator = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        if (divider != null) {
            itemDecorator.setDrawable(divider)
        }
        if (binding!!.baseRecyclerView.baseRecyclerView.recyclerView.itemDecorationCount == 0) {
            binding!!.baseRecyclerView.baseRecyclerView.recyclerView.addItemDecoration(itemDecorator)
        }
        // The order status id goes to the adapter as an extra parameter. When order is still null,
        // the adapter keeps whatever it had before.
        order?.let { adapter.setExtraParams(it.statusId) }

        binding?.replacedRecyclerView?.baseRecyclerView?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.replacedRecyclerView?.baseRecyclerView?.recyclerView?.adapter = replacedAdapter
        val replacedProductDivider = context?.let {
            ContextCompat.getDrawable(it, R.drawable.divider_8dp_shape)
        }
        val replacedItemDecorator = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        if (replacedProductDivider != null) {
            replacedItemDecorator.setDrawable(replacedProductDivider)
        }
        if (binding!!.replacedRecyclerView.baseRecyclerView.recyclerView.itemDecorationCount == 0) {
            binding!!.replacedRecyclerView.baseRecyclerView.recyclerView.addItemDecoration(replacedItemDecorator)
        }
        // The replacement list gets the same status id, so both lists render with the same order
        // status.
        order?.let { replacedAdapter.setExtraParams(it.statusId) }
    }

    private fun getOrderByID() {
        // The progress layout stays visible through LOADING emissions and is hidden once a SUCCESS
        // or error result arrives.
        binding?.progressLayout?.root?.visibility = View.VISIBLE
        // When orderID is null, no request is made and getViewCart becomes null.
        getViewCart = orderID?.let {
            orderHistoryViewModel.getOrderByID(it)?.also { liveData ->
                liveData.observe(viewLifecycleOwner) { result ->
                    result ?: return@observe
                    // LOADING emissions are ignored, so only a final result updates the screen.
                    if (result.status == Status.LOADING) return@observe
                    // A SUCCESS result with null data falls through to the error branch and shows
                    // result.error.
                    if (result.status == Status.SUCCESS && result.data != null) {
                        order = result.data
                        order?.items?.let {
                            if (it.isNotEmpty()) {
                                // Each ordered item is marked so the adapter renders it with the
                                // order-product row type, not the default product row.
                                it.forEach { item ->
                                    item.isFromOrderDetailed = true
                                    item.listItemType = ListItemTypes.ITEM_PRODUCT_ORDER
                                }
                            }
                        }
                        replacedProducts.clear()
                        order?.replacedItems?.let {
                            if (it.isNotEmpty()) {
                                it.forEach { item ->
                                    item.replacedProduct?.isReplacedItems = true
                                    item.replacedProduct?.listItemType =
                                        ListItemTypes.ITEM_REPLACEMENT_PRODUCT_ORDER
                                    // replacedProducts is a field and is cleared before each
                                    // successful load, so a reload does not append duplicates.
                                    item.replacedProduct?.let { product ->
                                        replacedProducts.add(product)
                                    }
                                }
                            }
                        }
                        // Runs after order is assigned, because setupRecyclerView passes
                        // order.statusId to both adapters. A divider decoration is added to each
                        // list only once per view.
                        setupRecyclerView()
                        order?.items?.let {
                            showProductsData(it)
                        }
                        setupReplacedProducts(replacedProducts)
                        showOrderData()
                    } else {
                        // Any non-success, non-loading result shows the error in a snackbar, and
                        // the previously shown data stays in place.
                        SnackbarManager.showErrorSnackbar(binding!!.container, result.error)
                    }
                    // Runs after either branch, so the progress layout is hidden on both success
                    // and error.
                    binding?.progressLayout?.root?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * A null or empty list hides the whole replaced-items section; otherwise the section is shown
     * with its fixed header text and the list is replaced.
     */
    private fun setupReplacedProducts(replaceItems: ArrayList<Product>?) {
        if (!replaceItems.isNullOrEmpty()) {
            binding?.replacedRecyclerView?.root?.visibility = View.VISIBLE
            binding?.replacedRecyclerView?.resultLayout?.resultTV?.text =
                getString(R.string.replaced_total_number_items_label)
            replacedAdapter.updateList(replaceItems)
        } else {
            binding?.replacedRecyclerView?.root?.visibility = View.GONE
        }
    }

    private fun showOrderData() {
        order?.let {
            // total is truncated to an Int, which is used both to pick the plural form and as the
            // shown number. For example, 3.0 shows "3" and 2.7 shows "2".
            binding?.baseRecyclerView?.resultLayout?.resultTV?.text =
                resources.getQuantityString(
                    R.plurals.count_items_label,
                    it.total!!.toInt(),
                    it.total!!.toInt().toString()
                )
            // The status is applied first, then date, payment status and fees. The
            // card-on-delivery note comes last, so it can overwrite paymentStatusNoteTV text set
            // earlier.
            changeColorBasedOnStatus(it)
            showDate(order?.dateAdded)
            showPaymentStatus(order?.paymentStatus)
            setupDeliveryFees()
            setupServiceFees()
            // The card-on-delivery note is shown only when the payment code is CREDIT_CARD and a
            // card type is present.
            if (CheckoutType.CREDIT_CARD.id == order?.paymentCode && order?.paymentCardType != null) {
                updateCardOnDeliveryNoteText()
            }
        }
    }

    /**
     * Replaces the main adapter's list with the given products.
     */
    fun showProductsData(products: ArrayList<Product>) {
        adapter.updateList(products)
    }

    private fun changeColorBasedOnStatus(order: OrderDetailedResponse) {
        // Delegates to the base-class overload with the status text, status id, total price as a
        // string (null stays null) and order id.
        changeColorBasedOnStatus(order.status, order.statusId, order.totalPrice?.toString(), order.id)
    }

    private fun showPaymentStatus(paymentStatus: String?) {
        // The payment status row appears only for DEBIT_CREDIT_CARD orders with a non-empty
        // status; in every other case it is hidden.
        if (CheckoutType.DEBIT_CREDIT_CARD.id == order?.paymentCode && !paymentStatus.isNullOrEmpty()) {
            binding?.paymentStatusLayout?.visibility = View.VISIBLE
            binding?.paymentStatus?.valueTV?.let { changeLayoutParam(it, Gravity.START) }
            binding?.paymentStatus?.labelTV?.let { changeLayoutParam(it, Gravity.START) }
            binding?.paymentStatus?.valueTV?.text = context?.getString(PaymentStatus.from(paymentStatus).actionLabel)
            binding?.paymentStatus?.labelTV?.text = context?.getString(R.string.payment_status_label)
            // A Failed or UN_PENDING_PAID status shows the retry button and red text. Any other
            // status hides the toolbar action and may show the paid-subtotal note.
            if (PaymentStatus.Failed.id == paymentStatus || PaymentStatus.UN_PENDING_PAID.id == paymentStatus) {
                onClickRetryPayment()
                binding?.paymentStatus?.valueTV?.setTextColor(ContextCompat.getColor(mContext, R.color.red))
            } else {
                binding?.customToolbar?.actionTV?.visibility = View.GONE
                binding?.paymentStatus?.valueTV?.setTextColor(ContextCompat.getColor(mContext, R.color.light_black_color))
                setupPaymentStatusPaid()
            }
        } else {
            binding?.paymentStatusLayout?.visibility = View.GONE
        }
    }

    /**
     * Event bus registration spans onStart to onDestroy, so reload events can arrive while the
     * fragment is stopped. The view check in onEvent guards against reloading without a view.
     */
    override fun onStart() {
        super.onStart()
        registerEventBus()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
    }

    /**
     * Delivered on the main thread. The view check is needed because getOrderByID observes with
     * viewLifecycleOwner, which is only available while a view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateOrderEventBus) {
        if (view != null && isConnected()) {
            getOrderByID()
        }
    }

    override fun reorderProduct(product: Product) {
        super.reorderProduct(product)
        // After the base behaviour runs, the full product is fetched by id before the add-to-cart
        // sheet opens.
        getProductById(product)
    }

    private fun getProductById(product: Product) {
        dialogManager?.showProgressDialog()
        product.productId?.let {
            orderHistoryViewModel.getProductById(it)?.observe(viewLifecycleOwner) { result ->
                result ?: return@observe
                if (result.status == Status.LOADING) return@observe
                // The progress dialog is dismissed on the first non-loading result, whether it
                // succeeded or failed.
                dialogManager?.dismissProgressDialog()
                if (result.status == Status.SUCCESS && result.data != null) {
                    AddToCartBottomSheet.show(mContext, result.data)
                } else {
                    SnackbarManager.showErrorSnackbar(binding!!.container, result.error)
                }
            }
        }
    }

    private fun setupDeliveryFees() {
        val fees = order?.deliveryFees
        // A null or zero fee hides the row. A free fee is shown with a minus sign, for example 1.5
        // becomes "-1.5" inside jod_label. The Double is printed as is, so 2.0 shows "2.0".
        if (fees != null && fees != 0.0) {
            binding?.deliveryFeesLayout?.root?.visibility = View.VISIBLE
            binding?.deliveryFeesLayout?.labelTV?.text = getString(R.string.delivery_fee_label)
            val value = if (order?.isFreeDeliveryFees == true)
                "-$fees"  // Show with negative sign
            else
                "$fees"
            binding?.deliveryFeesLayout?.valueTV?.text = getString(R.string.jod_label, value)
        } else {
            binding?.deliveryFeesLayout?.root?.visibility = View.GONE
        }
    }

    private fun setupServiceFees() {
        val fees = order?.serviceFees
        if (fees != null && fees != 0.0) {
            binding?.serviceLayout?.root?.visibility = View.VISIBLE
            binding?.serviceLayout?.labelTV?.text = getString(R.string.service_fee_label)
            val value = if (order?.isFreeServiceFees == true)
                "-$fees"  // Show with negative sign
            else
                "$fees"

            binding?.serviceLayout?.valueTV?.text = getString(R.string.jod_label, value)
            // Unlike the delivery row, both service-fee texts are aligned to END.
            binding?.serviceLayout?.valueTV?.let { changeLayoutParam(it, Gravity.END) }
            binding?.serviceLayout?.labelTV?.let { changeLayoutParam(it, Gravity.END) }

        } else {
            binding?.serviceLayout?.root?.visibility = View.GONE
        }
    }

    private fun setupPaymentStatusPaid() {
        val lastTransaction = order?.lastTransaction
        // The note is shown only when the last transaction paid the "SUB_TOTAL" amount and the
        // order is not canceled; otherwise it is hidden.
        if (lastTransaction?.paymentAmountType == "SUB_TOTAL" && order?.statusId != OrderStatus.CANCELED.id) {
            updatePaymentStatusNoteText()
        } else {
            binding?.paymentStatusNoteTV?.visibility = View.GONE
        }
    }

    private fun updatePaymentStatusNoteText() {
        val subTotalValue = order?.lastTransaction?.amount
        val subTotal = Utils.formatDecimalNumber(subTotalValue)
        // The subtotal is formatted from the transaction amount; the remaining amount decides
        // whether the note shows at all.
        val remainingAmount = calculateRemainingAmount()

        // Only a positive remainder shows the note. Zero or a negative difference hides it.
        if (remainingAmount > 0.0) {
            binding?.paymentStatusNoteTV?.visibility = View.VISIBLE
            binding?.paymentStatusNoteTV?.text =
                getString(R.string.payment_order_status_label, subTotal, Utils.formatDecimalNumber(remainingAmount))
        } else {
            binding?.paymentStatusNoteTV?.visibility = View.GONE
        }
    }

    /**
     * For a SUCCESS_RF (partial) payment, the result is the sum of the non-free fees, with null
     * counted as 0. For example, delivery 2.0 and service 0.5, neither free, gives 2.5; with
     * delivery free and service 0.75, it gives 0.75. For any other status, it is totalPrice minus
     * the last transaction amount, for example 20.0 - 17.5 = 2.5, or 0.0 when either value is
     * null.
     */
    private fun calculateRemainingAmount(): Double {
        val isPartialPayment = PaymentStatus.SUCCESS_RF.id == order?.paymentStatus
        val isDeliveryFeeFree = order?.isFreeDeliveryFees == true
        val isServiceFeeFree = order?.isFreeServiceFees == true
        val deliveryFees = order?.deliveryFees
        val serviceFees = order?.serviceFees
        val subTotal = order?.lastTransaction?.amount
        val totalPrice = order?.totalPrice

        return if (isPartialPayment) {
            when {
                isDeliveryFeeFree && isServiceFeeFree -> 0.0
                isDeliveryFeeFree -> if (serviceFees != null && serviceFees != 0.0) serviceFees else 0.0
                isServiceFeeFree -> if (deliveryFees != null && deliveryFees != 0.0) deliveryFees else 0.0
                else -> (deliveryFees ?: 0.0) + (serviceFees ?: 0.0)
            }
        } else {
            if (totalPrice != null && subTotal != null) totalPrice - subTotal else 0.0
        }
    }

    /**
     * The note names whichever fees are still due on delivery. Branch order matters: the combined
     * label must be tested before the single-fee cases. For example, delivery 2.0 not free with
     * service 0.0 fails the combined case and shows the delivery-only note.
     */
    private fun updateCardOnDeliveryNoteText() {
        val isDeliveryFeeFree = order?.isFreeDeliveryFees == true
        val isServiceFeeFree = order?.isFreeServiceFees == true
        val deliveryFees = order?.deliveryFees ?: 0.0
        val serviceFees = order?.serviceFees ?: 0.0

        val deliveryFeesLabel = getString(R.string.delivery_fees_note_label)
        val serviceFeesLabel = getString(R.string.service_fees_note_label)
        val deliveryServiceFeesLabel =
            getString(R.string.delivery_service_fees_label, deliveryFeesLabel, serviceFeesLabel.lowercase())

        var note = ""
        // The note is made visible first; the both-free and fall-through branches then hide it
        // again.
        binding?.paymentStatusNoteTV?.visibility = View.VISIBLE
        when {
            isDeliveryFeeFree && isServiceFeeFree -> binding?.paymentStatusNoteTV?.visibility = View.GONE
            !isDeliveryFeeFree && !isServiceFeeFree && deliveryFees != 0.0 && serviceFees != 0.0 ->
                note = getString(R.string.order_details_card_on_delivery_note_label, deliveryServiceFeesLabel)

            deliveryFees != 0.0 && !isDeliveryFeeFree ->
                note = getString(R.string.order_details_card_on_delivery_note_label, deliveryFeesLabel)

            serviceFees != 0.0 && !isServiceFeeFree ->
                note = getString(R.string.order_details_card_on_delivery_note_label, serviceFeesLabel)

            else -> binding?.paymentStatusNoteTV?.visibility = View.GONE
        }
        // The text is set even when the note is hidden, and in that case it is the empty string.
        binding?.paymentStatusNoteTV?.text = note
    }
}
