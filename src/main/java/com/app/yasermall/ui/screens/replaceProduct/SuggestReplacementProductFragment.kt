/*
 * Shows the suggested replacement products for one ordered item and runs the replace flow for
 * them. A ProductOrderResponse from the argument bundle supplies the original item, its quantity
 * and the suggestions, which feed a GeneralBindingListAdapter. Picking a suggestion through the
 * ProductActions callbacks opens a confirm dialog. Confirming fetches the product through
 * SuggestProductHelper and opens AddToCartBottomSheet. A later ReplaceItemEventBus event sends the
 * replace request, and success posts RefundedItemEventBus and closes the activity. A progress
 * dialog is shown before the fetch and replace requests and is dismissed in the result and failure
 * callbacks.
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
import com.app.yasermall.databinding.FragmentSuggestProductLayoutBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.bottomSheetScreens.AddToCartBottomSheet
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.ui.screens.product.data.ProductViewModel
import com.app.yasermall.ui.screens.product.data.ProductViewModelFactory
import com.app.yasermall.ui.screens.product.data.listeners.ProductActions
import com.app.yasermall.ui.screens.replaceProduct.data.ProductOrderResponse
import com.app.yasermall.ui.screens.replaceProduct.data.ProductResponse
import com.app.yasermall.ui.screens.replaceProduct.data.RefundedItemEventBus
import com.app.yasermall.ui.screens.replaceProduct.data.SuggestProductHelper
import com.app.yasermall.utils.DialogManager
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.UiUtils
import com.app.yasermall.utils.eventbus.ReplaceItemEventBus
import com.haizo.generaladapter.adapter.GeneralBindingListAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SuggestReplacementProductFragment : BaseFragment(), ProductActions {
    /**
     * Set in onCreateView; setupRecyclerView dereferences it with !!, so that method must run only
     * while the view exists.
     */
    private var binding: FragmentSuggestProductLayoutBinding? = null
    /**
     * Stays null until getExtras runs; every read uses safe calls, so a missing argument gives an
     * empty list, a count of 0 and quantity 0.
     */
    private var productOrderResponse: ProductOrderResponse? = null
    private lateinit var productViewModel: ProductViewModel
    private lateinit var productHelper: SuggestProductHelper
    private lateinit var dialogManager: DialogManager

    companion object {
        const val TAG = "SuggestReplacementProductFragment"
        /**
         * The bundle key must match the one read in getExtras; a null response is stored as a null
         * Parcelable.
         */
        fun newInstance(productOrderResponse: ProductOrderResponse? = null): SuggestReplacementProductFragment {
            val fragment = SuggestReplacementProductFragment()
            val args = Bundle()
            args.putParcelable("ProductOrderResponse", productOrderResponse)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSuggestProductLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Order matters: getExtras must run before setupRecyclerView and showProductData, which
        // read the quantity and suggestions from productOrderResponse.
        initField()
        getExtras()
        setupRecyclerView()
        showProductData()
    }

    private fun setupRecyclerView() {
        binding!!.let {
            val recyclerView = it.suggestedReplaceList
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            val drawable = context?.let { it1 ->
                ContextCompat.getDrawable(it1, R.drawable.dp5_divider_shape)
            }
            val itemDecoration =
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            if (drawable != null) {
                itemDecoration.setDrawable(drawable)
            }

            recyclerView.addItemDecoration(itemDecoration)
            // Hands the ordered quantity to the adapter as an extra parameter, falling back to 0
            // when the response or quantity is null.
            adapter.setExtraParams(productOrderResponse?.quantity ?: 0)
        }
    }

    private fun showProductData() {
        binding?.suggestedReplacementLabelLayout?.labelTV?.text =
            getString(R.string.suggested_replacement_label)
        // The list size picks the plural form and is also the formatted argument, so 3 suggestions
        // select the form for 3 and insert "3".
        binding?.suggestedReplacementLabelLayout?.itemsCountTV?.text =
            resources.getQuantityString(
                R.plurals.count_items_label,
                productOrderResponse?.suggestedProducts?.size ?: 0,
                (productOrderResponse?.suggestedProducts?.size ?: 0).toString()
            )

        adapter.updateList(productOrderResponse?.suggestedProducts)
    }

    /**
     * Built on first use in setupRecyclerView; the fragment itself is passed as the second
     * argument.
     */
    private val adapter: GeneralBindingListAdapter by lazy {
        GeneralBindingListAdapter(
            context,
            this
        )
    }

    private fun showReplaceDialog(listItem: ProductResponse): AlertDialog {
        // The message is formatted with the original item's name first and the candidate's name
        // second.
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.replace_item_label))
            .setMessage(
                getString(
                    R.string.replace_item_msg_label,
                    productOrderResponse?.productResponse?.name,
                    listItem.name
                )
            )
            .setPositiveButton(R.string.replace_button_label) { dialog, _ ->
                dialogManager.showProgressDialog()
                // The product is fetched only when the candidate has an id.
                listItem.id?.let {
                    productHelper.getProductById(it)
                }
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel_button_label) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Closes the progress dialog shown on confirm, then opens the add-to-cart sheet for the
     * fetched product with its order product id and the flag set to true.
     */
    override fun productData(product: Product, orderProductId: String?, orderId: String?) {
        super.productData(product, orderProductId, orderId)
        dialogManager.dismissProgressDialog()
        AddToCartBottomSheet.show(mContext, product, orderProductId, true)
    }

    override fun failedAPI(error: Error?) {
        super.failedAPI(error)
        dialogManager.dismissProgressDialog()
    }

    private fun getExtras() {
        // The safe call on the bundle leaves productOrderResponse null when the fragment has no
        // arguments.
        arguments.let {
            productOrderResponse = it?.getParcelable("ProductOrderResponse")
        }
    }

    private fun initField() {
        productViewModel = getViewModel(
            ProductViewModel::class.java,
            ProductViewModelFactory()
        )
        // The fragment is passed to the helper twice, once in each of two argument positions.
        productHelper = SuggestProductHelper(this, productViewModel, this)
        // The !! throws if the fragment has no context, so this must run while attached.
        dialogManager = context?.let { DialogManager(it) }!!
    }

    override fun productRefunded(orderProductId: String?, orderId: String?) {
        // A refund posts the same event as a replacement but leaves the screen open.
        EventBus.getDefault().post(RefundedItemEventBus())
        dialogManager.dismissProgressDialog()
    }

    override fun productReplaced(orderProductId: String?, orderId: String?) {
        EventBus.getDefault().post(RefundedItemEventBus())
        dialogManager.dismissProgressDialog()
        // Only a successful replacement closes the hosting activity.
        activity?.finish()
    }

    override fun replaceProduct(product: ProductResponse) {
        super.replaceProduct(product)
        showReplaceDialog(product)
    }

    override fun onStart() {
        super.onStart()
        // Subscriptions made here are removed in onDestroy, so events can arrive from onStart
        // until the fragment is destroyed.
        registerEventBus()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
    }

    /**
     * Delivered on the main thread, so the progress dialog can be shown directly; the order item
     * id and order id come from the response, and the request's own id is sent with the request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReplaceItemEventBus) {
        dialogManager.showProgressDialog()
        productHelper.replaceProductItem(
            productOrderResponse?.id,
            productOrderResponse?.orderId,
            event.replaceItemRequest?.id,
            event.replaceItemRequest
        )
    }

    private fun setupToolbar() {
        // Enables options-menu callbacks so the toolbar's home arrow reaches
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
        binding?.customToolbar?.toolbar?.let {
            UiUtils.setupToolbar(
                requireContext(),
                it,
                R.drawable.ic_back_close,
                false,
                true
            )
        }
        binding?.customToolbar?.titleTV?.text = getString(R.string.replace_items_label)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up/home button behaves like the system back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onBackPressed() {
        // Guards requireActivity, which would throw if the fragment were detached.
        if (activity != null) {
            requireActivity().onBackPressed()
        }
    }

    override fun onNetworkConnectivityChanged(isConnected: Boolean) {
        super.onNetworkConnectivityChanged(isConnected)

        if (!isConnected) {
            // The null-safe container lookup skips the snackbar when the view has already been
            // destroyed.
            binding?.container?.let { SnackbarManager.showNetwrokSnackbar(it) }
        } else {
            SnackbarManager.dismissNetwrokSnackbar()
        }
    }
}
