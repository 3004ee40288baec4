/*
 * Shows the unavailable items of one order and lets the user refund or replace each of them.
 * newInstance puts the order id in the arguments, onViewCreated reads it, builds the view model
 * and SuggestProductHelper, and starts a load; results come back through the ProductActions
 * overrides, which switch the progress views and fill the adapter. A reload also runs after a
 * refund, on a RefundedItemEventBus event, and on reconnecting while the list is still empty. When
 * a load returns no items, the fragment posts RefundedItemEventBus and finishes its host activity.
 */
package com.app.yasermall.ui.screens.replaceProduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.yasermall.R
import com.app.yasermall.data.network.models.Error
import com.app.yasermall.databinding.FragmentOrderUpdateLayoutBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.orderHistory.OrderDetailedActivity
import com.app.yasermall.ui.screens.product.data.ProductViewModel
import com.app.yasermall.ui.screens.product.data.ProductViewModelFactory
import com.app.yasermall.ui.screens.product.data.listeners.ProductActions
import com.app.yasermall.ui.screens.replaceProduct.data.ProductOrderResponse
import com.app.yasermall.ui.screens.replaceProduct.data.ProductsOrderList
import com.app.yasermall.ui.screens.replaceProduct.data.RefundedItemEventBus
import com.app.yasermall.ui.screens.replaceProduct.data.SuggestProductHelper
import com.app.yasermall.utils.DialogManager
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.UiUtils
import com.app.yasermall.utils.Utils
import com.haizo.generaladapter.adapter.GeneralBindingListAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderUpdateFragment : BaseFragment(), ProductActions {

    companion object {
        const val TAG = "OrderUpdateFragment"
        /**
         * The "orderId" key must match the one getExtras reads back.
         */
        fun newInstance(orderID: String): OrderUpdateFragment {
            val fragment = OrderUpdateFragment()
            val args = Bundle().apply {
                putString("orderId", orderID)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FragmentOrderUpdateLayoutBinding
    private lateinit var productViewModel: ProductViewModel
    private lateinit var productHelper: SuggestProductHelper
    private lateinit var dialogManager: DialogManager

    /**
     * Stays empty if the fragment has no arguments bundle, and every load then passes the empty
     * string.
     */
    private var orderId: String = ""

    /**
     * Built lazily, so context is first read in setupRecyclerView, after the fragment is attached
     * and not at construction.
     */
    private val adapter by lazy {
        GeneralBindingListAdapter(context, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOrderUpdateLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getExtras and initField must run before the load below, because it reads orderId and
        // productHelper.
        setupToolbar()
        getExtras()
        initField()
        setupRecyclerView()

        // Offline, nothing loads here; the list stays empty until the connection returns or a
        // RefundedItemEventBus event triggers a reload.
        if (isConnected()) {
            showHideProgressLayout(true)
            productHelper.getUnavailableItems(orderId)
        }
    }

    private fun setupRecyclerView() {
        binding.run {
            productsList.layoutManager = LinearLayoutManager(context)
            productsList.adapter = adapter

            // Null only when there is no context; the decoration then keeps its default divider
            // drawable.
            val divider = context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.dp5_divider_shape
                )
            }
            val itemDecor = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)

            if (divider != null) itemDecor.setDrawable(divider)
            productsList.addItemDecoration(itemDecor)
        }
    }

    private fun getExtras() {
        arguments?.let {
            // If a bundle exists but has no "orderId" string, the !! throws here.
            orderId = it.getString("orderId")!!
        }
    }

    private fun initField() {
        productViewModel = getViewModel(
            ProductViewModel::class.java, ProductViewModelFactory()
        )
        productHelper = SuggestProductHelper(this, productViewModel, this)
        // The !! throws if the fragment is detached; onViewCreated runs while a context is
        // attached.
        dialogManager = context?.let { DialogManager(it) }!!
    }

    private fun setupToolbar() {
        setHasOptionsMenu(true)
        UiUtils.setupToolbar(
            requireContext(),
            binding.customToolbar.toolbar,
            R.drawable.ic_back,
            false,
            true
        )

        binding.customToolbar.titleTV.text = getString(R.string.order_update_label)

        binding.customToolbar.actionTV.visibility = View.VISIBLE
        binding.customToolbar.actionTV.text = getString(R.string.details_label)
        // Taps pass through Utils.isClickAllowed, the same check that guards opening the refund
        // dialog.
        binding.customToolbar.actionTV.setOnClickListener {
            if (Utils.isClickAllowed()) {
                OrderDetailedActivity.startOrderDetailedActivity(
                    mContext,
                    orderId
                )
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's home arrow goes through the activity's own back handling rather
                // than popping the fragment here.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onBackPressed() {
        activity?.onBackPressed()
    }

    override fun onNetworkConnectivityChanged(isConnected: Boolean) {
        super.onNetworkConnectivityChanged(isConnected)
        if (!isConnected)
            // The snackbar is attached to the root container, so it needs the binding to exist.
            SnackbarManager.showNetwrokSnackbar(binding.container as ViewGroup)
        else {
            SnackbarManager.dismissNetwrokSnackbar()
            // Loads only when nothing has been shown yet, such as after starting offline.
            if (adapter.itemCount == 0) {
                showHideProgressLayout(true)
                productHelper.getUnavailableItems(orderId)
            }
        }
    }

    /**
     * Calls the base version and also toggles this screen's own progress layout.
     */
    override fun showHideProgressLayout(showProgress: Boolean) {
        super.showHideProgressLayout(showProgress)
        binding.progressLayout.root.visibility =
            if (showProgress) View.VISIBLE else View.GONE
    }

    /**
     * Dismisses the progress dialog opened by the refund dialog, so a failed refund does not leave
     * it showing.
     */
    override fun failedAPI(error: Error?) {
        super.failedAPI(error)
        dialogManager.dismissProgressDialog()
        SnackbarManager.showErrorSnackbar(binding.container as ViewGroup, error)
    }

    override fun onStart() {
        super.onStart()
        // The subscription runs from onStart until onDestroy, so events posted while the fragment
        // is stopped but not destroyed still reach onEvent.
        registerEventBus()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
    }

    /**
     * Delivered on the main thread, so it can touch views before starting the reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefundedItemEventBus) {
        showHideProgressLayout(true)
        productHelper.getUnavailableItems(orderId)
    }

    /**
     * Confirming shows a progress dialog and asks the helper to remove the item, using the
     * order-product id and its order id; productRefunded or failedAPI later closes that dialog.
     */
    private fun showRefundDialog(productOrderResponse: ProductOrderResponse): AlertDialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.refund_item_label))
            .setMessage(
                getString(
                    R.string.refund_item_msg_label,
                    productOrderResponse.productResponse?.name
                )
            )
            .setPositiveButton(R.string.refund_button_label) { dialogInterface, i ->
                dialogManager.showProgressDialog()
                productHelper.deleteProductItem(
                    productOrderResponse.id,
                    productOrderResponse.orderId
                )
                dialogInterface.dismiss()
            }
            .setNegativeButton(R.string.cancel_button_label) { dialogInterface, i ->
                dialogInterface.dismiss()
            }
            .show()
    }

    /**
     * Reloads with the orderId passed back in the callback, not with the field, then shows the
     * progress layout until showUnavailableItems hides it.
     */
    override fun productRefunded(orderProductId: String?, orderId: String?) {
        dialogManager.dismissProgressDialog()
        showHideProgressLayout(true)
        productHelper.getUnavailableItems(orderId)
    }

    override fun refundProductOrder(product: ProductOrderResponse) {
        super.refundProductOrder(product)
        // Repeated taps are filtered by Utils.isClickAllowed so that only one dialog opens.
        if (Utils.isClickAllowed()) {
            showRefundDialog(product)
        }
    }

    override fun replaceProductOrder(product: ProductOrderResponse) {
        super.replaceProductOrder(product)
        // Opens the replacement screen with the whole ProductOrderResponse; nothing is reloaded
        // here.
        SuggestReplacementProductActivity.startSuggestReplacementProductActivity(mContext, product)
    }

    override fun showUnavailableItems(productsOrderList: ProductsOrderList) {
        super.showUnavailableItems(productsOrderList)
        showHideProgressLayout(false)

        // An empty or null list means nothing is left to handle: the event lets other subscribers
        // refresh and the host activity closes, but the code below still runs and fills the
        // adapter with the empty list.
        if (productsOrderList.items.isNullOrEmpty()) {
            EventBus.getDefault().post(RefundedItemEventBus())
            requireActivity().finish()
        }
        showUnavailableNoteItems(productsOrderList)
        adapter.updateList(productsOrderList.items)
    }

    private fun showUnavailableNoteItems(productsOrderList: ProductsOrderList?) {
        // total is a string, for example "3", which yields the note with "3"; a null list or total
        // gives "0".
        binding.itemsNoteTV.text =
            getString(R.string.suggested_replacements_warring_label, (productsOrderList?.total ?: 0).toString())
        binding.itemsCountLayout.labelTV.text = getString(R.string.items_unavailable_label)
        // The quantity is parsed from total to choose the plural form, so "3" selects the form for
        // 3 and a null total selects the form for 0; a non-numeric total throws
        // NumberFormatException.
        binding.itemsCountLayout.itemsCountTV.text = resources.getQuantityString(
            R.plurals.count_items_label,
            if (productsOrderList?.total != null) Integer.parseInt(productsOrderList.total) else 0,
            (productsOrderList?.total ?: 0).toString()
        )
    }
}
